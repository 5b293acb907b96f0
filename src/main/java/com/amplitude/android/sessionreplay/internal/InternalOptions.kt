package com.amplitude.android.sessionreplay.internal

/**
 * pack: store events packed instead of plain JSON; transform: send the view tree as HTML elements
 * (otherwise the raw view nodes); logPayloads: log packed payloads at debug level.
 */
data class InternalOptions(
    val pack: Boolean = false,
    val transform: Boolean = true,
    val logPayloads: Boolean = false,
)
