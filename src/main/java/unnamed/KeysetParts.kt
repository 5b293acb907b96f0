package unnamed

import java.security.GeneralSecurityException

// ── Keysets: keys by id and status, one of them primary ─────────────────────────────────────────
enum class EntryStatus { ENABLED, DISABLED, DESTROYED }

/** A key: its material and parameters. */
interface KeyMaterial {
    fun parameters(): Any?
}

/** A key that tells its output prefix, the bytes its ciphertexts and tags start with. */
interface PrefixedKey : KeyMaterial {
    fun outputPrefix(): PrefixBytes
}

/** A key kept in the legacy form, which tells its output prefix too. */
interface LegacyKey : KeyMaterial {
    fun outputPrefix(): PrefixBytes
}

/** Bytes compared by their content. */
class PrefixBytes(@JvmField val bytes: ByteArray) {
    override fun equals(other: Any?) = other is PrefixBytes && bytes.contentEquals(other.bytes)

    override fun hashCode() = bytes.contentHashCode()
}

class KeysetEntry(@JvmField val id: Int, @JvmField val status: EntryStatus, private val key: KeyMaterial) {
    fun key() = key
}

/** A keyset: its entries and the id of its primary key. */
class KeysetView(@JvmField val entries: List<KeysetEntry>, @JvmField val primaryId: Int) {
    fun entryAt(index: Int) = entries[index]

    fun primaryEntry() = entries.first { it.id == primaryId }

    /** A keyset names one primary key: more than one entry with its id is refused. */
    fun validate() {
        if (entries.count { it.id == primaryId } != 1) {
            throw GeneralSecurityException("keyset contains multiple primary keys")
        }
    }
}

object KeysetChecks {
    /** Whether the primary key is in the keyset and enabled. */
    @JvmStatic
    fun hasValidPrimary(keyset: KeysetView) = keyset.entries.any { it.id == keyset.primaryId && it.status == EntryStatus.ENABLED }
}

/** What a key is made into: a cipher, a MAC, a signer. */
interface CryptoPrimitive

/** Makes the primitive of a keyset entry. */
fun interface PrimitiveBuilder {
    fun build(entry: KeysetEntry): Any
}

/** A primitive with the id of the key it was made from. */
class KeyedPrimitive(@JvmField val primitive: CryptoPrimitive, @JvmField val id: Int)

/** The primitives of a keyset by output prefix, in keyset order. */
class PrefixIndex(@JvmField val byPrefix: Map<PrefixBytes, List<KeyedPrimitive>>)

/** A keyset made into primitives: the primary one, and all of them by output prefix. */
class PrimitiveCollection(@JvmField val primary: KeyedPrimitive, @JvmField val index: PrefixIndex)

// ── The extra item of a lazy layout ─────────────────────────────────────────────────────────────
/** An item a lazy layout measured: its index, size and offsets (both packed: x or width high). */
interface PositionedItem {
    fun getIndex(): Int

    fun getSize(): Long

    /** The offset of the item's placeable at index. */
    fun getOffset(index: Int): Long

    /** Marks the item as one placed apart from the scrolled ones. */
    fun prepare()

    fun place(mainAxisOffset: Int, crossAxisOffset: Int, layoutWidth: Int, layoutHeight: Int)
}
