package unnamed

/** Where the sessions SDK's events are logged. */
enum class LogEnvironment {
    LOG_ENVIRONMENT_PROD,
}
