package unnamed

/**
 * The camera device that owns capture sessions (no camera device runs here); as a session's owner
 * (VariantHolder.updateState), the callbacks whose target holds the session state.
 */
open class SessionOwner {
    lateinit var callbacks: SessionCallbacks
}
