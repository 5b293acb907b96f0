package com.amplitude.android.sessionreplay

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper in 50 ms steps until condition holds (background threads run meanwhile). */
fun waitFor(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** The rrweb events of an upload body ({"version":1,"events":["<event json>", ...]}). */
fun eventsOf(body: String): List<JsonObject> =
    JsonParser.parseString(body).asJsonObject.getAsJsonArray("events").map { JsonParser.parseString(it.asString).asJsonObject }

/** The rrweb events stored for the recorder's current session. */
internal fun storedEvents(replay: SessionReplayInternal): List<JsonObject> =
    // An event the recorder is still appending reads back cut short: it is left for the next look.
    replay.storage.eventsFor(replay.customSessionId).orEmpty().mapNotNull { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
