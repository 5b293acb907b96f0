package unnamed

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
)

/** Keyed extras of an image request (transformations, callbacks). */
class RequestParameters(private val entries: Map<String, Any?>) {
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): T? = entries[key] as T?
}
