/*
 * Implements a mutable map over TrieNode: each operation hashes the key, with null hashing to 0,
 * and calls the root at shift 0, where TrieNode.NOT_FOUND tells an absent key apart from a stored
 * null. count and modCount change only when a key is added or removed; replacing a value changes
 * neither. entries walks the keys with HashMapIterator and looks each value up again through get.
 */
package unnamed

/**
 * A mutable hash map over a trie of TrieNodes. modCount counts structural changes, so that its
 * iterators (HashMapIterator) fail fast.
 */
class TrieMapBuilder : AbstractMutableMap<Any?, Any?>() {
    @JvmField var root = TrieNode(0, 0, arrayOf())
    @JvmField var modCount = 0
    private var count = 0

    override val size: Int get() = count

    private fun hash(key: Any?) = key?.hashCode() ?: 0

    override fun containsKey(key: Any?): Boolean = root.get(hash(key), key, 0) !== TrieNode.NOT_FOUND

    /**
     * Maps NOT_FOUND to null, so an absent key and a key holding null both read as null;
     * containsKey tells them apart.
     */
    override fun get(key: Any?): Any? = root.get(hash(key), key, 0).takeIf { it !== TrieNode.NOT_FOUND }

    override fun put(key: Any?, value: Any?): Any? {
        val old = root.put(hash(key), key, value, 0)
        if (old !== TrieNode.NOT_FOUND) return old
        count++
        modCount++
        return null
    }

    override fun remove(key: Any?): Any? {
        val old = root.remove(hash(key), key, 0)
        // An absent key returns null and leaves both counters unchanged.
        if (old === TrieNode.NOT_FOUND) return null
        count--
        modCount++
        return old
    }

    /** Walks the keys; each step gives an entry that writes back to this map. */
    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = object : AbstractMutableSet<MutableMap.MutableEntry<Any?, Any?>>() {
            override val size: Int get() = count

            override fun add(element: MutableMap.MutableEntry<Any?, Any?>): Boolean = throw UnsupportedOperationException()

            override fun iterator() = object : MutableIterator<MutableMap.MutableEntry<Any?, Any?>> {
                val keys = HashMapIterator(this@TrieMapBuilder, Array(8) { TrieNodeCursor() })

                override fun hasNext() = keys.hasNext()

                @Suppress("UNCHECKED_CAST")
                override fun next(): MutableMap.MutableEntry<Any?, Any?> =
                    keys.next().let { MapEntry(this@TrieMapBuilder, it, get(it)) as MutableMap.MutableEntry<Any?, Any?> }

                override fun remove() = keys.remove()
            }
        }
}
