/*
 * Every public method goes through isEnabled, which needs a logger and a level at or above
 * minLevel. Both fields are mutable and are read on each call. The lambda overloads call message()
 * only after that check passes, and logDebug and logError simply forward to them.
 */
package unnamed

/**
 * Session replay's logging front: messages below minLevel, or with no logger, are dropped, and
 * lazy messages are only built when they will be written.
 */
class SessionReplayLogger(
    @JvmField var logger: Logger?,
    @JvmField var minLevel: LogLevel = LogLevel.WARN,
) {
    /**
     * Compares using LogLevel's ordering; with the default minLevel of WARN, only levels at or
     * above WARN pass.
     */
    fun isEnabled(level: LogLevel): Boolean = logger != null && level >= minLevel

    fun debug(message: String) { if (isEnabled(LogLevel.DEBUG)) logger?.debug(message) }
    fun info(message: String) { if (isEnabled(LogLevel.INFO)) logger?.info(message) }
    fun warn(message: String) { if (isEnabled(LogLevel.WARN)) logger?.warn(message) }
    fun error(message: String) { if (isEnabled(LogLevel.ERROR)) logger?.error(message) }

    fun debug(message: () -> Any?) { if (isEnabled(LogLevel.DEBUG)) logger?.debug(message().toString()) }
    fun info(message: () -> Any?) { if (isEnabled(LogLevel.INFO)) logger?.info(message().toString()) }
    fun warn(message: () -> Any?) { if (isEnabled(LogLevel.WARN)) logger?.warn(message().toString()) }
    fun error(message: () -> Any?) { if (isEnabled(LogLevel.ERROR)) logger?.error(message().toString()) }

    fun logDebug(message: () -> String) = debug(message)
    fun logError(message: () -> String) = error(message)

    fun logException(e: Throwable, message: () -> String) {
        // Joins the message and stack trace with a newline into one error entry.
        if (isEnabled(LogLevel.ERROR)) logger?.error(message() + "\n" + e.stackTraceToString())
    }
}
