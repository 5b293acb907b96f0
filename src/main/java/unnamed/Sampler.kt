package unnamed

import java.util.zip.CRC32

/** Decides per session id whether it is recorded: the same id always gets the same answer. */
class Sampler(private val sampleRate: Number) {
    fun shouldSample(sessionId: String): Boolean {
        val rate = sampleRate.toDouble()
        if (rate >= 1.0) return true
        if (rate <= 0.0) return false
        val crc = CRC32().apply { update(sessionId.toByteArray(Charsets.UTF_8)) }.value
        return (crc % 1_000_000L) / 1_000_000.0 < rate
    }
}
