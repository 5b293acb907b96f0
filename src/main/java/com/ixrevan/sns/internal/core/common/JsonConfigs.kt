package com.ixrevan.sns.internal.core.common

import kotlinx.serialization.json.JsonBuilder

/** Settings for the SDK's Json instances. */
object JsonConfigs {
    /** Tolerates fields and values the SDK doesn't know, and leaves nulls out of what it writes. */
    val default: JsonBuilder.() -> Unit = {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
    }
}
