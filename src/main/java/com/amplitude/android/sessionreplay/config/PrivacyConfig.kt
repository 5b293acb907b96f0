package com.amplitude.android.sessionreplay.config

/** Local privacy settings; a null mask level falls back to MEDIUM. */
data class PrivacyConfig(val maskLevel: MaskLevel? = MaskLevel.MEDIUM)
