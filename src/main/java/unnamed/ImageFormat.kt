package unnamed

import java.io.InputStream

/** An image format by name and file extension (Fresco's ImageFormat). */
class ImageTypeResult(val name: String, val fileExtension: String?) {
    override fun toString() = name

    companion object {
        @JvmField
        val UNKNOWN = ImageTypeResult("UNKNOWN", null)
    }
}

/** The image formats told from their first bytes (Fresco's DefaultImageFormats). */
object ImageFormat {
    val JPEG = ImageTypeResult("JPEG", "jpeg")
    val PNG = ImageTypeResult("PNG", "png")
    val GIF = ImageTypeResult("GIF", "gif")
    val BMP = ImageTypeResult("BMP", "bmp")
    val ICO = ImageTypeResult("ICO", "ico")
    val WEBP_LOSSY = ImageTypeResult("WEBP_LOSSY", "webp")
    val WEBP_LOSSLESS = ImageTypeResult("WEBP_LOSSLESS", "webp")
    val WEBP_EXTENDED = ImageTypeResult("WEBP_EXTENDED", "webp")
    val WEBP_EXTENDED_ALPHA = ImageTypeResult("WEBP_EXTENDED_WITH_ALPHA", "webp")
    val WEBP_ANIMATED = ImageTypeResult("WEBP_ANIMATED", "webp")
    val HEIF = ImageTypeResult("HEIF", "heif")
    val AVIF = ImageTypeResult("AVIF", "avif")
    val SVG = ImageTypeResult("SVG", "svg")
    val TIFF = ImageTypeResult("TIFF", "tiff")
}

/** How many first bytes are read to tell a format, and whether SVG may be told. */
class SniffHeaderConfig(val headerSize: Int, @Volatile var allowSvg: Boolean) {
    /** WebP's extended header is the longest looked at: 21 bytes. */
    constructor() : this(21, false)

    companion object {
        val DEFAULT = lazy { DefaultValueProvider(9).invoke() as SniffHeaderConfig }
    }
}

/** WebP's RIFF container and chunk markers. */
object WebpHeader {
    val RIFF = "RIFF".toByteArray()
    val WEBP = "WEBP".toByteArray()
    val VP8 = "VP8 ".toByteArray()
    val VP8L = "VP8L".toByteArray()
    val VP8X = "VP8X".toByteArray()

    fun matchesAt(offset: Int, bytes: ByteArray, marker: ByteArray) = bytes.startsWith(offset, marker)
}

/** The first bytes of each format. */
object ImageMagicBytes {
    val JPEG = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte())
    val PNG = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 0x0D, 0x0A, 0x1A, 0x0A)
    val GIF87A = "GIF87a".toByteArray()
    val GIF89A = "GIF89a".toByteArray()
    val BMP = "BM".toByteArray()
    val ICO = byteArrayOf(0, 0, 1, 0)
    val SVG = "<svg".toByteArray()
    const val TIFF_MIN_SIZE = 4
    val TIFF_II = byteArrayOf('I'.code.toByte(), 'I'.code.toByte(), 0x2A, 0)
    val TIFF_MM = byteArrayOf('M'.code.toByte(), 'M'.code.toByte(), 0, 0x2A)
    val AVIF_FTYP = "ftyp".toByteArray()
    val AVIF_BRAND = "avif".toByteArray()
    val HEIF_FTYP = "ftyp".toByteArray()
    val HEIF_BRANDS = listOf("heic", "heix", "hevc", "hevx", "mif1", "msf1").map { it.toByteArray() }
}

/** Reads up to size bytes into buffer; how many came. */
fun InputStream.readHeader(buffer: ByteArray, size: Int): Int {
    var count = 0
    while (count < size) {
        val read = read(buffer, count, size - count)
        if (read < 0) break
        count += read
    }
    return count
}

fun ByteArray.startsWith(offset: Int, prefix: ByteArray): Boolean =
    offset + prefix.size <= size && prefix.indices.all { this[offset + it] == prefix[it] }

fun ByteArray.startsWith(prefix: ByteArray): Boolean = startsWith(0, prefix)
