package unnamed

/** The camera device that owns capture sessions (no camera device runs here). */
open class SessionOwner
