package unnamed

/** Log levels, lowest first. */
enum class LogLevel { DEBUG, INFO, WARN, ERROR }
