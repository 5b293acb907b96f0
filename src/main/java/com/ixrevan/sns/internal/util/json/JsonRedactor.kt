package com.ixrevan.sns.internal.util.json

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Masks the values at given paths of a JSON tree, for logs. */
object JsonRedactor {

    const val MASK = "██"

    /**
     * A path is the object keys from the top joined by dots ("phone", "applicant.phone"); array
     * elements share the path of their array. The value at a listed path, whatever its type,
     * becomes [MASK].
     */
    fun redact(json: JsonElement, redactJsonPaths: Set<String>, baseJsonPath: String): JsonElement = when (json) {
        is JsonObject -> JsonObject(
            json.mapValues { (key, value) ->
                val path = if (baseJsonPath.isEmpty()) key else "$baseJsonPath.$key"
                if (path in redactJsonPaths) JsonPrimitive(MASK) else redact(value, redactJsonPaths, path)
            },
        )
        is JsonArray -> JsonArray(json.map { redact(it, redactJsonPaths, baseJsonPath) })
        else -> json
    }
}
