package com.amplitude.android.sessionreplay.config

/** Capture switch and sample rate; null values leave the local defaults in force. */
data class SamplingConfig(val captureEnabled: Boolean? = null, val sampleRate: Double? = null)
