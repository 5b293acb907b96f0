package com.amplitude.android.sessionreplay.config

/** Console log levels, with the level names the rrweb console plugin uses. */
enum class RecordLogLevel(val rawValue: String) {
    DEBUG("debug"),
    INFO("info"),
    WARN("warn"),
    ERROR("error"),
}
