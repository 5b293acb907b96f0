package unnamed

/** Carries a failure that happened while handing work on, keeping the original. */
class WrappedException(@JvmField val original: Throwable) : RuntimeException(original)
