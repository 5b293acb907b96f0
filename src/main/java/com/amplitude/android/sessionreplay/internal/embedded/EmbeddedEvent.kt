package com.amplitude.android.sessionreplay.internal.embedded

import com.google.gson.JsonObject

/** An rrweb event posted by the recorder script inside a web view. */
class EmbeddedEvent(val type: Int, val timestamp: Long, val data: JsonObject)
