package com.amplitude.android.sessionreplay.config

/** Privacy override fetched from the remote config server. */
data class RemotePrivacyConfig(val maskLevel: MaskLevel? = null)
