/*
 * A calendar day paired with its UTC millisecond instant; ordering compares only `utcTimeMillis`.
 */
package unnamed

data class CalendarDate(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
    val utcTimeMillis: Long
) : Comparable<CalendarDate> {
    override fun compareTo(other: CalendarDate): Int {
        return utcTimeMillis.compareTo(other.utcTimeMillis)
    }
}
