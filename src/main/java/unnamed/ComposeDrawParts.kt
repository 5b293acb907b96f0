package unnamed

import android.graphics.Paint
import androidx.compose.ui.graphics.Canvas
import kotlin.math.roundToInt

// The drawing types that BrushDrawAction and BorderStyleSetter call. Sizes, offsets and corner
// radii are two floats packed, x (width) high.

private fun x(packed: Long) = Float.fromBits((packed shr 32).toInt())
private fun y(packed: Long) = Float.fromBits(packed.toInt())
private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

/** Compose UI's ContentDrawScope: a draw scope that also draws the layout's own content. */
interface ContentDrawer { fun drawContent() }

/**
 * Compose UI's CanvasDrawScope, which is its own draw context here: draws on [canvas] within
 * [size]; [content] draws the layout's own content. Its transform is ProxyHolder's, over it.
 */
class DrawingScope(private val canvas: Canvas, private var size: Long, private val content: Runnable?) :
    ContentDrawer, DrawingContext {
    override fun drawContent() {
        content?.run()
    }

    override fun getCanvas() = canvas

    override fun getSize_NH_jbRc() = size

    override fun setSize(size: Long) {
        this.size = size
    }

    override fun transform(): DrawTransformer = ProxyHolder(this)

    fun drawingContext(): DrawingContext = this

    /** A rounded rectangle in [brush]: filled, or stroked with [style]. */
    fun drawRoundRect(brush: PaintBrush, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: StrokeSpec?) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        brush.applyTo(paint, alpha)
        if (style != null) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = style.width
        }
        val left = x(topLeft)
        val top = y(topLeft)
        canvas.drawRoundRect(left, top, left + x(size), top + y(size), x(cornerRadius), y(cornerRadius), paint)
    }

    companion object {
        /** DrawScope.drawRoundRect with its defaults: each set bit of [defaults] leaves one argument out. */
        @JvmStatic fun drawBrushRect(
            scope: DrawingScope, brush: PaintBrush, topLeft: Long, size: Long, cornerRadius: Long,
            alpha: Float, style: StrokeSpec?, colorFilter: Any?, blendMode: Int, defaults: Int,
        ) {
            val origin = if (defaults and 2 != 0) 0L else topLeft
            // By default the rectangle reaches from its top left to the scope's bottom right.
            val area = if (defaults and 4 != 0) pack(x(scope.size) - x(origin), y(scope.size) - y(origin)) else size
            scope.drawRoundRect(
                brush, origin, area, if (defaults and 8 != 0) 0L else cornerRadius,
                if (defaults and 16 != 0) 1f else alpha, if (defaults and 32 != 0) null else style,
            )
        }
    }
}

/** Compose UI's Brush, here a solid colour (ARGB). */
class PaintBrush(@JvmField val color: Int) {
    /** The paint takes the colour, its alpha scaled by [alpha]. */
    fun applyTo(paint: Paint, alpha: Float) {
        paint.color = color
        paint.alpha = ((color ushr 24) * alpha).roundToInt()
    }
}

/** Compose UI's Stroke draw style. */
class StrokeSpec(@JvmField val width: Float)

object InlineHelpers {
    /** The end of DrawScope.withTransform: the canvas is restored and the context gets its size back. */
    @JvmStatic fun restoreTransform(context: DrawingContext, size: Long) {
        context.getCanvas().restore()
        context.setSize(size)
    }
}

/** A graphics layer's scope as a layer block sets it up: its border and how that is drawn. */
class LayerScope(@JvmField val density: ItemSpacing) {
    var border: BorderSpec? = null
    var style: BorderStyle? = null
    var useStaticColor = false
}

/** A layer's border: its width and corner radius in pixels, and its colour (ARGB). */
class BorderSpec(@JvmField val width: Float, @JvmField val color: Int, @JvmField val radius: Float)

enum class BorderStyle { DEFAULT }
