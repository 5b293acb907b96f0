package unnamed

import java.util.Locale

/**
 * A date picker's calendar model (Material3's CalendarModel): days and months in UTC, months
 * counted from 1.
 */
abstract class CalendarModelBase(@JvmField val locale: Locale) {
    /** Date formatters made for a pattern and locale, kept for the next call. */
    @JvmField
    val formatterCache = LinkedHashMap<String, Any>()

    abstract fun format(timeMillis: Long, pattern: String, locale: Locale): String

    abstract fun startOfDay(timeMillis: Long): CalendarDate

    abstract fun getDatePattern(locale: Locale): DateInputFormat

    /** 1 for Monday up to 7 for Sunday. */
    abstract fun getFirstDayOfWeek(): Int

    abstract fun getMonth(year: Int, month: Int): CalendarMonthInfo

    abstract fun getMonthOf(timeMillis: Long): CalendarMonthInfo

    abstract fun getMonthOfDate(date: CalendarDate): CalendarMonthInfo

    abstract fun today(): CalendarDate

    /** Each weekday's full and short name, from Monday. */
    abstract fun getWeekdayNames(): List<*>

    abstract fun parseDate(text: String, pattern: String, locale: Locale): CalendarDate?

    abstract fun addMonths(month: CalendarMonthInfo, count: Int): CalendarMonthInfo
}

/** A month of the calendar: how many days it has and how many cells its first week leaves empty. */
data class CalendarMonthInfo(
    @JvmField val year: Int,
    @JvmField val month: Int,
    @JvmField val numberOfDays: Int,
    @JvmField val daysFromStartOfWeekToFirstOfMonth: Int,
    @JvmField val utcTimeMillis: Long,
)

/** How a date is typed: the pattern (e.g. MM/dd/yyyy) and the character between its fields. */
data class DateInputFormat(@JvmField val pattern: String, @JvmField val delimiter: Char)

object DateInputFormats {
    /**
     * The input format of a locale's short date pattern: only days, months, years and the
     * delimiters stay, each field at full width, so "M/d/yy" gives "MM/dd/yyyy".
     */
    @JvmStatic
    fun fromPattern(pattern: String): DateInputFormat {
        val fields = pattern.filter { it in "dMy/-." }
            .replace(Regex("d+"), "dd")
            .replace(Regex("M+"), "MM")
            .replace(Regex("y+"), "yyyy")
            .trimEnd('/', '-', '.')
        return DateInputFormat(fields, fields.first { it in "/-." })
    }
}

object CacheKeys {
    /** The cache key of a formatter for a pattern and a language tag. */
    @JvmStatic
    fun join(pattern: String, languageTag: String) = "$pattern|$languageTag"
}
