package unnamed

/** The session and device that a log budget belongs to. */
data class LogIdentifier(val sessionId: String, val deviceId: String?)
