package com.ixrevan.sns.internal.core.common

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/** Makes the SDK's Json instances from a config in [JsonConfigs]. */
object JsonFactory {
    fun create(config: JsonBuilder.() -> Unit): Json = Json(builderAction = config)
}
