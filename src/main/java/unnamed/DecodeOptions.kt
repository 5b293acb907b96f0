package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace

/** How one image request is decoded: target size and scale, bitmap config and parameters. */
class DecodeOptions(
    @JvmField val config: Bitmap.Config,
    @JvmField val colorSpace: ColorSpace?,
    @JvmField val size: PixelSize,
    @JvmField val scale: ScaleMode,
    @JvmField val allowInexactSize: Boolean,
    @JvmField val allowReuseBitmap: Boolean,
    @JvmField val premultipliedRequired: Boolean,
    @JvmField val parameters: RequestParameters,
) {
    @JvmField var context: Context? = null
    @JvmField var allowRgb565 = false
    @JvmField var premultipliedAlpha = premultipliedRequired
    @JvmField var diskCacheKey: String? = null
    @JvmField var headers: Any? = null
    @JvmField var tags: Any? = null
    @JvmField var memoryPolicy = ResultModeFlag.ENABLED
    @JvmField var diskPolicy = ResultModeFlag.ENABLED
    @JvmField var networkPolicy = ResultModeFlag.ENABLED

    /** A request's options with its context, cache keys and cache policies. */
    constructor(
        context: Context?, config: Bitmap.Config, colorSpace: ColorSpace?, size: PixelSize, scale: ScaleMode, allowInexactSize: Boolean,
        allowRgb565: Boolean, premultipliedAlpha: Boolean, diskCacheKey: String?, headers: Any?, tags: Any?, parameters: RequestParameters,
        memoryPolicy: ResultModeFlag, diskPolicy: ResultModeFlag, networkPolicy: ResultModeFlag,
    ) : this(config, colorSpace, size, scale, allowInexactSize, false, premultipliedAlpha, parameters) {
        this.context = context
        this.allowRgb565 = allowRgb565
        this.diskCacheKey = diskCacheKey
        this.headers = headers
        this.tags = tags
        this.memoryPolicy = memoryPolicy
        this.diskPolicy = diskPolicy
        this.networkPolicy = networkPolicy
    }
}

/** Whether a cache (or the network) may be read. */
enum class ResultModeFlag(@JvmField val enabled: Boolean) { ENABLED(true), READ_ONLY(true), WRITE_ONLY(false), DISABLED(false) }

/** Keyed extras of an image request (transformations, callbacks). */
class RequestParameters(private val entries: Map<String, Any?>) {
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): T? = entries[key] as T?
}
