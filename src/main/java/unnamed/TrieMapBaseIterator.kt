package unnamed

/**
 * Walks the keys of a trie depth first. path holds one cursor a level (8 levels: 0 to 6 by hash
 * bits, 7 for collisions); pathLastIndex is the level of the cursor at the next key.
 */
abstract class TrieMapBaseIterator(root: TrieNode, @JvmField val path: Array<TrieNodeCursor>) : MutableIterator<Any?> {
    @JvmField var pathLastIndex = 0
    @JvmField var hasNextElement = true

    init {
        path[0].reset(root.buffer, 2 * Integer.bitCount(root.dataMap), 0)
        moveToNextKey()
    }

    override fun hasNext(): Boolean = hasNextElement

    override fun next(): Any? {
        if (!hasNextElement) throw NoSuchElementException()
        val cursor = path[pathLastIndex]
        val key = cursor.buffer[cursor.index]
        cursor.index += 2
        moveToNextKey()
        return key
    }

    // From the cursor at pathLastIndex: descends into child nodes until one has a key, and climbs
    // back, stepping the parent past the child, when a node is done.
    private fun moveToNextKey() {
        var level = pathLastIndex
        while (level >= 0) {
            val cursor = path[level]
            if (cursor.index < cursor.dataSize) {
                pathLastIndex = level
                return
            }
            if (cursor.index < cursor.buffer.size) {
                val child = cursor.buffer[cursor.index] as TrieNode
                level++
                val dataSize = if (level * 5 > 30) child.buffer.size else 2 * Integer.bitCount(child.dataMap)
                path[level].reset(child.buffer, dataSize, 0)
                continue
            }
            level--
            if (level >= 0) path[level].index++
        }
        hasNextElement = false
    }
}
