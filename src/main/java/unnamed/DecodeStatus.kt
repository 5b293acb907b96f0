package unnamed

/** A decode's flag that a header callback sets: whether the image is decoded below its size. */
class DecodeStatus {
    @JvmField var value: Boolean = false
}
