/*
 * Iterates the entries of a trie map builder through a path of node cursors. Each step fails as
 * soon as the builder's modCount differs from the count this iterator last saw. remove() deletes
 * the last returned key through the map. If entries remain, it then walks the trie again from the
 * root and points the path at the key that was next before the removal.
 */
package unnamed

open class HashMapIterator(val map: TrieMapBuilder, cursors: Array<TrieNodeCursor>) :
    TrieMapBaseIterator(map.root, cursors) {
    var expectedModCount: Int
    var lastReturned: Any? = null
    var canRemove: Boolean
    init {
        expectedModCount = map.modCount
        canRemove = false
    }

    /**
     * lastReturned is read from the cursor before super.next() advances it, so it holds the key
     * being returned.
     */
    override fun next(): Any? {
        if (map.modCount == expectedModCount) {
            if (hasNextElement) {
                val cursor = path[pathLastIndex]
                lastReturned = cursor.buffer[cursor.index]
                canRemove = true
                return super.next()
            }
            IteratorErrors.throwNoSuchElement()
            return null
        }
        ModificationErrors.throwConcurrentModification()
        return null
    }

    override fun remove() {
        if (canRemove) {
            val hasNext = hasNextElement
            val map = this.map
            if (hasNext) {
                if (!hasNext) {
                    IteratorErrors.throwNoSuchElement()
                    return
                }
                val cursor = path[pathLastIndex]
                // Captured before the removal, this is the key next() would have returned, and
                // iteration resumes at it.
                val oldKey = cursor.buffer[cursor.index]

                MutableCasts.asMutableMap(map).remove(lastReturned)

                val oldKeyHashcode: Int = oldKey?.hashCode() ?: 0

                relocateEntry(
                    oldKeyHashcode,
                    map.root,
                    oldKey,
                    0
                )
            } else {
                MutableCasts.asMutableMap(map).remove(lastReturned)
            }
            lastReturned = null
            canRemove = false
            // Resyncing the count lets this iterator continue after its own removal, while any
            // other change still fails next().
            expectedModCount = map.modCount
        } else {
            ThrowHelpers.illegalState("remove() needs a next() first")
        }
    }

    fun relocateEntry(keyHash: Int, node: TrieNode, entry: Any?, currentNodeIndex: Int) {
        // Each level consumes 5 hash bits: level 0 uses shift 0 and level 2 uses shift 10. From
        // level 7 (shift 35), only collision nodes are scanned.
        val shift = currentNodeIndex * 5

        // Case 1: past the deepest level, scan the collision node for the key
        if (shift > 30) {
            val nodeBuffer = node.buffer
            path[currentNodeIndex].reset(nodeBuffer, nodeBuffer.size, 0)

            // Steps by 2 because keys and values alternate in the buffer; the scan expects the key
            // to be present.
            while (path[currentNodeIndex].buffer[path[currentNodeIndex].index] != entry) {
                path[currentNodeIndex].index += 2
            }

            this.pathLastIndex = currentNodeIndex
            return
        }

        // Case 2: the key is stored directly in this node
        val keyPositionMask = 1 shl TrieBits.indexSegment(keyHash, shift)
        if (node.hasEntryAt(keyPositionMask)) {
            val keyIndex = node.entryKeyIndex(keyPositionMask)
            // Entries fill the first bitCount(dataMap) * 2 slots, so the cursor's data size ends
            // there and its index is set to the key's slot.
            path[currentNodeIndex].reset(node.buffer, Integer.bitCount(node.dataMap) * 2, keyIndex)
            this.pathLastIndex = currentNodeIndex
            return
        } else {
            // Case 3: the key lives in a child node, descend into it
            val childNodeIndex = node.nodeIndex(keyPositionMask)
            val childNode: TrieNode = node.nodeAtIndex(childNodeIndex)
            val cursor: TrieNodeCursor = path[currentNodeIndex]
            val nodeBuffer = node.buffer
            val dataSize: Int = Integer.bitCount(node.dataMap) * 2
            // The cursor at this level points at the child's index, past the entries, and the
            // search continues one level deeper.
            cursor.reset(nodeBuffer, dataSize, childNodeIndex)
            relocateEntry(keyHash, childNode, entry, currentNodeIndex + 1)
        }
    }
}
