package unnamed

import android.util.Base64
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.util.zip.DeflaterOutputStream

/** Packs an event: its JSON deflated and base64-encoded on one line. */
class RREventPacker {
    private val gson = Gson()

    fun pack(event: RREvent): String {
        val bytes = ByteArrayOutputStream()
        DeflaterOutputStream(bytes).use { it.write(gson.toJson(event).toByteArray(Charsets.UTF_8)) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }
}
