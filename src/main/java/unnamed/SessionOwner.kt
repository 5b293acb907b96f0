package unnamed

/** The camera device that owns capture sessions (no camera device runs here). */
open class SessionOwner {
    /** The open capture session, if any. */
    var session: AutoCloseable? = null
}
