package unnamed

// Yields every element of the set held by sourceMap, storing each element's slot index
// in outIndex right before it is yielded.
internal suspend inline fun SequenceScope<Any?>.scan(
    sourceMap: ScatterSetView,
    outIndex: ScatterIteratorPosition,
) {
    val controlBytes = sourceMap.b.a
    val lastGroup = controlBytes.size - 2
    var index = 0

    // With fewer than two control words there is no group, so nothing is yielded.
    if (lastGroup < 0) return

    while (true) { // Each control bytes group
        var bits = controlBytes[index]
        // Skip groups in which every slot is empty or deleted.
        if ((bits.inv() shl 7) and bits and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
            // Gives 8 slots before the last group and 7 in it. For example, index 3 with lastGroup
            // 3 gives 7.
            val slotCount = 8 - ((index - lastGroup).inv() ushr 31)
            for (i in 0 until slotCount) {
                if ((bits and 0xFFL) < 128L) {
                    // A full slot: its index is the group index times 8 plus its offset in the group
                    outIndex.b = (index shl 3) + i
                    yield(sourceMap.b.b[outIndex.b])
                }
                bits = bits shr 8
            }

            if (slotCount != 8) break
        }
        if (index == lastGroup) return
        index += 1
    }
}
