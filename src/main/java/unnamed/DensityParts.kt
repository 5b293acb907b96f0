package unnamed

import android.os.Build
import java.util.TreeMap

/** Converts font sizes between sp and dp. */
interface FontScaleConverter {
    fun convertSpToDp(sp: Float): Float
    fun convertDpToSp(dp: Float): Float
}

/** Scales every size by the same factor. */
class LinearFontScaleConverter(private val fontScale: Float) : FontScaleConverter {
    override fun convertSpToDp(sp: Float) = sp * fontScale
    override fun convertDpToSp(dp: Float) = dp / fontScale
}

object FontScaleConverters {
    /** The platform's non-linear converter for [fontScale] (API 34+), or null where scaling is linear. */
    @JvmStatic fun forScale(fontScale: Float): FontScaleConverter? {
        if (Build.VERSION.SDK_INT < 34) return null
        val platform = android.content.res.FontScaleConverter.forScale(fontScale) ?: return null
        return object : FontScaleConverter {
            override fun convertSpToDp(sp: Float) = platform.convertSpToDp(sp)
            override fun convertDpToSp(dp: Float) = platform.convertDpToSp(dp)
        }
    }
}

/** A screen's density and font scale, with the converter for sp sizes. */
class DensityScale(@JvmField val density: Float, @JvmField val fontScale: Float, @JvmField val converter: FontScaleConverter)

/** Steps between positions: [levels] maps a start to the reachable ends, each with its value. */
class RangeIndex {
    @JvmField val levels = LinkedHashMap<Int, TreeMap<Int, Any>>()
}

/** Whether a move between positions needs its steps: [excluded] starts don't, nor (with [blockReverse]) moves back. */
class VisibilityRule(@JvmField val enabled: Boolean, @JvmField val blockReverse: Boolean, @JvmField val excluded: Set<Int>?)
