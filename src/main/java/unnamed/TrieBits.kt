package unnamed

/** Hash bits of the trie behind TrieMapBuilder: 5 bits a level. */
object TrieBits {
    @JvmStatic
    fun indexSegment(hash: Int, shift: Int): Int = (hash shr shift) and 0x1f
}
