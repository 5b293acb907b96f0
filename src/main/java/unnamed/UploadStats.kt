package unnamed

/** Size of one upload. */
class UploadStats(@JvmField val byteCount: Long)
