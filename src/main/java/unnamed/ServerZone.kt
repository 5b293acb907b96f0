package unnamed

/** Where Amplitude keeps a project's data. */
enum class ServerZone { US, EU }
