package unnamed

/**
 * The camera device that owns capture sessions (no camera device runs here); as a session's owner
 * (VariantHolder.updateState), the callbacks whose target holds the session state.
 */
open class SessionOwner {
    /** The open capture session, if any. */
    var session: AutoCloseable? = null
    lateinit var callbacks: SessionCallbacks
}
