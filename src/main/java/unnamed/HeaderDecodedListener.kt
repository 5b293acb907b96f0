/*
 * Configures an ImageDecoder once the image header is known. It picks a target size from the
 * request's options, then the allocator, memory policy, color space and premultiplication. It
 * installs a post-processor when an animated transformation is in the parameters. The decoder and
 * a downscale flag are stored in the two holders passed in.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import androidx.core.util.component1
import androidx.core.util.component2
import kotlin.math.roundToInt

class HeaderDecodedListener(
    private val decoder: ChildJobHolder,
    private val request: ImageRequestHolder,
    private val decodeStatus: DecodeStatus,
) : ImageDecoder.OnHeaderDecodedListener {

    // Description: Invoked when the decoder has decoded the source's bounds and mimeType.
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        // The parameter shadows the field, so this.decoder is the holder and decoder is the live
        // ImageDecoder.
        this.decoder.value = decoder

        // Set the target size.
        val (srcWidth, srcHeight) = info.size
        val options = request.options
        val size = options.size
        val multiplier = options.scale
        // ORIGINAL keeps the source dimension; otherwise each side is resolved from the requested
        // size and scale option.
        val dstWidth = if (size == PixelSize.ORIGINAL) srcWidth else SizeUtils.resolve(size.width, multiplier)
        val dstHeight = if (size == PixelSize.ORIGINAL) srcHeight else SizeUtils.resolve(size.height, multiplier)
        // Sizing is skipped when the header gives no positive size or the destination equals the
        // source, e.g. 800x600 into 800x600.
        if (srcWidth > 0 && srcHeight > 0 && (srcWidth != dstWidth || srcHeight != dstHeight)) {
            val scale = SizeScaler.scale(srcWidth, srcHeight, dstWidth, dstHeight, options.scale)
            decodeStatus.value = scale < 1
            // Shrinking is always applied; enlarging only when inexact sizes are not allowed.
            // Example: 1000x500 at scale 0.5 targets 500x250.
            if (scale < 1 || !options.allowInexactSize) {
                decoder.setTargetSize((scale * srcWidth).roundToInt(), (scale * srcHeight).roundToInt())
            }
        }

        // Set the allocator.
        decoder.setAllocator(
            when {
                // Below API 26 software allocation is forced; hardware is chosen only for a
                // HARDWARE config.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> ImageDecoder.ALLOCATOR_SOFTWARE
                options.config === Bitmap.Config.HARDWARE -> ImageDecoder.ALLOCATOR_HARDWARE
                else -> ImageDecoder.ALLOCATOR_SOFTWARE
            }
        )

        decoder.setMemorySizePolicy(if (options.allowReuseBitmap) ImageDecoder.MEMORY_POLICY_LOW_RAM else ImageDecoder.MEMORY_POLICY_DEFAULT)
        options.colorSpace?.let { decoder.setTargetColorSpace(it) }
        // Inverted: unpremultiplied output is required exactly when premultiplied output is not.
        decoder.setUnpremultipliedRequired(!options.premultipliedRequired)

        // Configure animated image transformations.
        decoder.setPostProcessor(
            options.parameters.get<AnimatedTransformation>("coil#animated_transformation")
                ?.let { transformation ->
                    TransformationPostProcessor(transformation)
                }
        )
    }
}
