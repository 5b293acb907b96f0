package unnamed

import java.io.OutputStream

// The roles VariantHolder plays and the types its bodies take and build.

// ── Protobuf writing ────────────────────────────────────────────────────────────────────────────
/** Protobuf's coded output over a byte sink; [writer] is the field writer that writes through it. */
class CodedOutput(private val out: OutputStream) {
    @JvmField var writer: Any? = null

    fun writeTag(field: Int, wireType: Int) = writeUInt32NoTag(field shl 3 or wireType)

    fun writeUInt32NoTag(value: Int) {
        var v = value
        while (v and 0x7f.inv() != 0) {
            out.write(v and 0x7f or 0x80)
            v = v ushr 7
        }
        out.write(v)
    }
}

/** A message type's schema: writes a message's fields through a field writer. */
interface MessageSchema { fun writeTo(message: Any?, writer: Any?) }
