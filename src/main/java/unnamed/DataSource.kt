package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/** An image request; the members its loaders read come with them. */
class DataSource {
    @JvmField var context: Context? = null
    @JvmField var target: Any? = null
    @JvmField var allowHardware = true
    @JvmField var allowRgb565 = false
    @JvmField var premultipliedAlpha = true
    @JvmField var bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888
    @JvmField var transformations: List<Any?> = emptyList()
    @JvmField var scale = ScaleMode.FIT
    /** Exact precision refuses a decoded size other than the one asked for. */
    @JvmField var exactPrecision = false
    @JvmField var defaults = DefaultsHolder()
    @JvmField var errorDrawable: Drawable? = null
    @JvmField var errorResId = 0
    @JvmField var diskCacheKey: String? = null
    @JvmField var headers: Any? = null
    @JvmField var tags: Any? = null
    @JvmField var parameters = RequestParameters(emptyMap())
    @JvmField var memoryPolicy = ResultModeFlag.ENABLED
    @JvmField var diskPolicy = ResultModeFlag.ENABLED
    @JvmField var networkPolicy = ResultModeFlag.ENABLED
}
