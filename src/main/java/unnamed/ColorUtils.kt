package unnamed

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

object ColorUtils {
    /**
     * Returns a copy of [color] with its alpha channel multiplied by [alpha] (0–255).
     * Use this to scale/dim a specific color's transparency.
     */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int {
        // Scales the existing alpha instead of replacing it, e.g. alpha 128 with 128 gives
        // 128*128/255 = 64, since integer division truncates.
        return ColorMath.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
    }

    /**
     * Resolves a theme color attribute, falling back to [fallback] if unresolvable.
     *
     * @param context  the themed context
     * @param attr     a theme attribute resource (e.g. [com.google.android.material.R.attr.colorSurface])
     * @param fallback the default ARGB color to use when the attr cannot be resolved
     * @return the resolved color, or [fallback] if resolution fails
     */
    @JvmStatic
    @ColorInt
    fun getColorOrDefault(context: Context, @AttrRes attr: Int, @ColorInt fallback: Int): Int {
        return resolveColorOrNull(context, attr) ?: fallback
    }

    /**
     * Resolves a color from a theme attribute in a view's context.
     *
     * @param view the view whose context is used for resolution
     * @param attr the theme attribute resource
     */
    @JvmStatic
    @ColorInt
    fun resolveViewColor(view: View, @AttrRes attr: Int): Int {
        val context = view.context
        // Unlike resolveColorOrNull, a missing attribute throws here instead of returning null.
        val value = ThemeResolver.resolveOrThrow(attr, view.context, view.javaClass.canonicalName)
        // A resourceId of 0 means data holds a literal color; otherwise the color resource must be
        // looked up.
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    /**
     * Resolves a color from a theme attribute, or returns null if the attribute
     * cannot be resolved.
     *
     * @param context the themed context
     * @param attr    the theme attribute resource
     */
    @JvmStatic
    @ColorInt
    fun resolveColorOrNull(context: Context, @AttrRes attr: Int): Int? {
        val value = ThemeResolver.resolve(context, attr) ?: return null
        // Same rule as resolveViewColor: a non-zero resourceId is read as a color resource,
        // otherwise data is the color.
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    /**
     * Collects [ConversationsViewModel.eventFlowSource], forwarding each event to [eventEmitter].
     *
     * @param viewModel    the ViewModel whose [ConversationsViewModel.eventFlowSource] emits events
     * @param eventEmitter receiver of the collected events
     */
    @JvmStatic
    @Suppress("unused")
    suspend fun collectFlow(
        viewModel: ConversationsViewModel,
        eventEmitter: AblyManager
    ) {
        // Suspends until the flow completes, so stopping it means cancelling the calling
        // coroutine.
        viewModel.eventFlowSource.collect(EventCollector(eventEmitter, 0))
    }

    /**
     * Returns whether [color] is non-transparent and its luminance is above 0.5.
     */
    @JvmStatic
    fun isLightColor(@ColorInt color: Int): Boolean {
        return color != Color.TRANSPARENT && ColorMath.calculateLuminance(color) > 0.5
    }

    /**
     * Composites [overlayColor], with its alpha scaled by [opacity] (0.0–1.0), over [baseColor].
     */
    @JvmStatic
    fun blendColors(@ColorInt baseColor: Int, opacity: Float, @ColorInt overlayColor: Int): Int {
        // Example: overlay alpha 200 at opacity 0.5 becomes alpha 100, rounded, and is then
        // composited over the base.
        val blended = ColorMath.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * opacity))
        return ColorMath.compositeColors(blended, baseColor)
    }

    /** [color] with its red, green and blue scaled to 80%, for pressed and darker shades. */
    @JvmStatic
    fun darken(@ColorInt color: Int): Int {
        fun scale(shift: Int) = ((color shr shift and 0xFF) * 0.8f).toInt() shl shift
        return (color and -0x1000000) or scale(16) or scale(8) or scale(0)
    }

    /** Parses "#RRGGBB" or "#AARRGGBB" as the server sends colours. */
    @JvmStatic
    @ColorInt
    fun parseColor(text: String): Int = Color.parseColor(text)
}
