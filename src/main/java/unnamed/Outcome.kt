package unnamed

/** A finished task's value. */
class Outcome(@JvmField val value: Any?) {
    companion object {
        /** Kotlin's Result.Companion, which callers touch before they build a result. */
        @JvmField val companion = EmptyMarker()
    }
}
