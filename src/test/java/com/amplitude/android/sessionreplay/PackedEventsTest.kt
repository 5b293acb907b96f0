/*
 * Checks that, with packing on, packFn turns a replay event into a JSON string whose Latin-1 bytes
 * inflate to the event's JSON, with version v1, its timestamp and its data.
 */
package com.amplitude.android.sessionreplay

import com.amplitude.android.sessionreplay.internal.InternalOptions
import com.google.gson.JsonParser
import java.util.zip.Inflater
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ReplayEvent

/** With packing on, each stored event is its versioned JSON deflated into a JSON string (SwitchingFunction1's packer). */
@RunWith(RobolectricTestRunner::class)
class PackedEventsTest {
    @Test
    fun packedEventInflatesToItsVersionedJson() {
        val replay = SessionReplayInternal(
            apiKey = "key", context = RuntimeEnvironment.getApplication(), deviceId = "device", sessionId = 1L,
            internalOptions = InternalOptions(pack = true), library = "test", autoStart = false,
        )
        val packed = replay.packFn(ReplayEvent(1234L, 1L, 3, mapOf("source" to 2)))

        // The packed string holds one deflated byte per char, so ISO-8859-1 turns it back into
        // exactly those bytes.
        val bytes = JsonParser.parseString(packed).asString.toByteArray(Charsets.ISO_8859_1)
        val inflater = Inflater().apply { setInput(bytes) }
        // 1024 bytes is enough for this small event, and only the inflated length is decoded.
        val out = ByteArray(1024)
        val json = JsonParser.parseString(String(out, 0, inflater.inflate(out), Charsets.UTF_8)).asJsonObject
        assertEquals("v1", json["v"].asString)
        assertEquals(1234L, json["timestamp"].asLong)
        assertEquals(2, json.getAsJsonObject("data")["source"].asInt)
        replay.shutdown()
    }
}
