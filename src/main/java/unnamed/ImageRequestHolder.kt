package unnamed

/** An image decoder's request: the options the decode follows. */
class ImageRequestHolder(@JvmField val options: DecodeOptions)
