package unnamed

/**
 * A position in one node of the trie: entries (key, value) fill buffer up to dataSize, child nodes
 * follow. index is at a key while below dataSize, else at the child being walked.
 */
class TrieNodeCursor {
    @JvmField var buffer: Array<Any?> = arrayOf()
    @JvmField var dataSize = 0
    @JvmField var index = 0

    fun reset(buffer: Array<Any?>, dataSize: Int, index: Int) {
        this.buffer = buffer
        this.dataSize = dataSize
        this.index = index
    }
}
