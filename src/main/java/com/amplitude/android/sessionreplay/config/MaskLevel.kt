package com.amplitude.android.sessionreplay.config

/** How much of the screen is hidden: LIGHT hides password fields, MEDIUM every text field, CONSERVATIVE all text. */
enum class MaskLevel { LIGHT, MEDIUM, CONSERVATIVE }
