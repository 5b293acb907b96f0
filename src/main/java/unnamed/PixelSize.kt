package unnamed

/** A target size in pixels; a side may be undefined, and ORIGINAL keeps the source's size. */
data class PixelSize(@JvmField val width: SizeDimension, @JvmField val height: SizeDimension) {
    companion object {
        @JvmField val ORIGINAL = PixelSize(UndefinedDimension.INSTANCE, UndefinedDimension.INSTANCE)
    }
}

/** One side of a PixelSize. */
sealed class SizeDimension

data class Pixels(@JvmField val px: Int) : SizeDimension()

class UndefinedDimension private constructor() : SizeDimension() {
    companion object {
        @JvmField val INSTANCE = UndefinedDimension()
    }
}

object SizeUtils {
    /** An undefined side never limits the scale: unbounded for FIT, below any size for FILL. */
    @JvmStatic fun resolve(side: SizeDimension, scale: ScaleMode): Int = when (side) {
        is Pixels -> side.px
        else -> if (scale == ScaleMode.FIT) Int.MAX_VALUE else Int.MIN_VALUE
    }
}

object SizeScaler {
    /** The factor that brings the source to the target: the smaller ratio for FIT, the larger for FILL. */
    @JvmStatic fun scale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ScaleMode): Double {
        val widthRatio = dstWidth.toDouble() / srcWidth
        val heightRatio = dstHeight.toDouble() / srcHeight
        return if (scale == ScaleMode.FIT) minOf(widthRatio, heightRatio) else maxOf(widthRatio, heightRatio)
    }
}
