package com.amplitude.android.sessionreplay.config

/** Limits for recordLog: logs kept per session and characters kept per message. */
data class RecordLogOptions(
    val logCountThreshold: Int = 1000,
    val maxMessageLength: Int = 2000,
)
