package unnamed

import com.google.gson.Gson

/**
 * Packs an event (SwitchingFunction1's last kind): its JSON tagged "v":"v1", deflated and stored
 * as a JSON string of ISO-8859-1 characters.
 */
class RREventPacker {
    val gson = Gson()
    private val packer = SwitchingFunction1(1, this, RREventPacker::class.java, "pack", "pack(Lunnamed/ReplayEvent;)Ljava/lang/String;", 0, 29)

    fun pack(event: RREvent): String = packer(event) as String
}
