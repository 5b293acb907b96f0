package unnamed

/**
 * A node of the hash trie behind TrieMapBuilder. buffer holds a key and a value for each bit of
 * dataMap, then a child node for each bit of nodeMap. Past level 6 (shift > 30) no hash bits are
 * left: such a collision node holds key/value pairs only.
 */
class TrieNode(@JvmField var dataMap: Int, @JvmField var nodeMap: Int, @JvmField var buffer: Array<Any?>) {
    fun hasEntryAt(positionMask: Int): Boolean = dataMap and positionMask != 0

    fun entryKeyIndex(positionMask: Int): Int = 2 * Integer.bitCount(dataMap and (positionMask - 1))

    fun nodeIndex(positionMask: Int): Int =
        2 * Integer.bitCount(dataMap) + Integer.bitCount(nodeMap and (positionMask - 1))

    fun nodeAtIndex(nodeIndex: Int): TrieNode = buffer[nodeIndex] as TrieNode

    private fun collisionKeyIndex(key: Any?): Int {
        for (i in buffer.indices step 2) if (buffer[i] == key) return i
        return -1
    }

    /** The value of key, or NOT_FOUND. */
    fun get(hash: Int, key: Any?, shift: Int): Any? {
        if (shift > 30) return collisionKeyIndex(key).let { if (it < 0) NOT_FOUND else buffer[it + 1] }
        val mask = 1 shl TrieBits.indexSegment(hash, shift)
        if (hasEntryAt(mask)) {
            val keyIndex = entryKeyIndex(mask)
            return if (buffer[keyIndex] == key) buffer[keyIndex + 1] else NOT_FOUND
        }
        if (nodeMap and mask != 0) return nodeAtIndex(nodeIndex(mask)).get(hash, key, shift + 5)
        return NOT_FOUND
    }

    /** Puts key -> value; returns the old value, or NOT_FOUND when key is new. */
    fun put(hash: Int, key: Any?, value: Any?, shift: Int): Any? {
        if (shift > 30) {
            val keyIndex = collisionKeyIndex(key)
            if (keyIndex >= 0) return buffer[keyIndex + 1].also { buffer[keyIndex + 1] = value }
            buffer = insert(buffer.size, key, value)
            return NOT_FOUND
        }
        val mask = 1 shl TrieBits.indexSegment(hash, shift)
        if (hasEntryAt(mask)) {
            val keyIndex = entryKeyIndex(mask)
            if (buffer[keyIndex] == key) return buffer[keyIndex + 1].also { buffer[keyIndex + 1] = value }
            // Two keys share this slot: both move one level down, into a new child.
            val child = TrieNode(0, 0, arrayOf())
            child.put(buffer[keyIndex]?.hashCode() ?: 0, buffer[keyIndex], buffer[keyIndex + 1], shift + 5)
            child.put(hash, key, value, shift + 5)
            buffer = cut(keyIndex, 2)
            dataMap = dataMap xor mask
            val childIndex = nodeIndex(mask)
            buffer = insert(childIndex, child)
            nodeMap = nodeMap or mask
            return NOT_FOUND
        }
        if (nodeMap and mask != 0) return nodeAtIndex(nodeIndex(mask)).put(hash, key, value, shift + 5)
        insertEntry(mask, key, value)
        return NOT_FOUND
    }

    /** Removes key; returns its value, or NOT_FOUND when it was absent. */
    fun remove(hash: Int, key: Any?, shift: Int): Any? {
        if (shift > 30) {
            val keyIndex = collisionKeyIndex(key)
            if (keyIndex < 0) return NOT_FOUND
            return buffer[keyIndex + 1].also { buffer = cut(keyIndex, 2) }
        }
        val mask = 1 shl TrieBits.indexSegment(hash, shift)
        if (hasEntryAt(mask)) {
            val keyIndex = entryKeyIndex(mask)
            if (buffer[keyIndex] != key) return NOT_FOUND
            return buffer[keyIndex + 1].also {
                buffer = cut(keyIndex, 2)
                dataMap = dataMap xor mask
            }
        }
        if (nodeMap and mask == 0) return NOT_FOUND
        val childIndex = nodeIndex(mask)
        val child = nodeAtIndex(childIndex)
        val old = child.remove(hash, key, shift + 5)
        // An emptied child goes. One left with a single entry stays: folding that entry up here would
        // move it before entries an iterator has passed (see HashMapIterator.remove).
        if (child.buffer.isEmpty()) {
            buffer = cut(childIndex, 1)
            nodeMap = nodeMap xor mask
        }
        return old
    }

    private fun insertEntry(mask: Int, key: Any?, value: Any?) {
        val keyIndex = entryKeyIndex(mask)
        buffer = insert(keyIndex, key, value)
        dataMap = dataMap or mask
    }

    // The buffer without count slots at index.
    private fun cut(index: Int, count: Int): Array<Any?> = arrayOfNulls<Any?>(buffer.size - count).also {
        buffer.copyInto(it, 0, 0, index)
        buffer.copyInto(it, index, index + count, buffer.size)
    }

    // The buffer with values put in at index.
    private fun insert(index: Int, vararg values: Any?): Array<Any?> = arrayOfNulls<Any?>(buffer.size + values.size).also {
        buffer.copyInto(it, 0, 0, index)
        values.copyInto(it, index)
        buffer.copyInto(it, index + values.size, index, buffer.size)
    }

    companion object {
        @JvmField
        val NOT_FOUND = Any()
    }
}
