package com.amplitude.android.sessionreplay.config

/** The remote-configurable part of session replay. */
data class SessionReplayConfig(
    val privacyConfig: RemotePrivacyConfig? = null,
    val samplingConfig: SamplingConfig? = null,
)
