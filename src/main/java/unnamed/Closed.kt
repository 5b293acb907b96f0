/*
 * Closed channel outcome whose equality and hash depend only on its nullable cause.
 */
package unnamed

class Closed(@JvmField val cause: Throwable?): ChannelOutcome() {
    override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
    override fun hashCode(): Int = cause.hashCode()
    override fun toString(): String = "Closed($cause)"
}
