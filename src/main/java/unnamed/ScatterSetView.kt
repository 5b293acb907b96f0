package unnamed

/**
 * A scatter set seen as a set (the view whose iterator runs GroupScanner's scan): b holds the
 * set's slots.
 */
class ScatterSetView(@JvmField val b: ScatterSlots)

/**
 * The slots of an open-addressing scatter set: a holds one control byte a slot, eight to a long
 * (a full slot's byte is below 0x80: 0x80 empty, 0xFE deleted, 0xFF the end sentinel), b the
 * element of each slot.
 */
class ScatterSlots(@JvmField val a: LongArray, @JvmField val b: Array<Any?>)

/** An iterator's place in a scatter set: b is the slot index of the element given last. */
class ScatterIteratorPosition {
    @JvmField
    var b = -1
}
