package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.ui.graphics.AndroidCanvas
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Compose (b): a brush border drawn on a platform canvas, and a layer's border. */
@RunWith(RobolectricTestRunner::class)
class ComposeDrawingTest {
    /** A platform canvas that notes what is drawn and clipped on it. */
    class NotingCanvas : Canvas() {
        val calls = ArrayList<String>()

        override fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, paint: Paint) {
            calls += "rect $left,$top,$right,$bottom r$rx,$ry ${paint.style} ${paint.strokeWidth} ${Integer.toHexString(paint.color)}"
        }

        override fun clipOutRect(left: Float, top: Float, right: Float, bottom: Float): Boolean {
            calls += "clipOut $left,$top,$right,$bottom"
            return true
        }

        override fun save() = 1.also { calls += "save" }

        override fun restore() {
            calls += "restore"
        }
    }

    private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    private fun draw(clip: Boolean, radius: Float): List<String> {
        val canvas = NotingCanvas()
        val scope = DrawingScope(AndroidCanvas(canvas), pack(100f, 50f)) { canvas.calls += "content" }
        // A 4px stroke: half of it is the threshold, the whole the inset, drawn at 2,2 in 96x46.
        BrushDrawAction(clip, PaintBrush(0xFF336699.toInt()), pack(radius, radius), 2f, 4f, pack(2f, 2f), pack(96f, 46f), StrokeSpec(4f))
            .invoke(scope)
        return canvas.calls
    }

    @Test fun aRoundedBorderIsDrawnWithItsBrushOverTheContent() {
        assertEquals(listOf("content", "rect 0.0,0.0,100.0,50.0 r8.0,8.0 FILL 0.0 ff336699"), draw(true, 8f))
        assertEquals(listOf("content", "rect 2.0,2.0,98.0,48.0 r6.0,6.0 STROKE 4.0 ff336699"), draw(false, 8f))
        // Corners tighter than half the stroke: the inner rectangle is cut out of a filled one.
        assertEquals(
            listOf("content", "save", "clipOut 4.0,4.0,96.0,46.0", "rect 0.0,0.0,100.0,50.0 r1.0,1.0 FILL 0.0 ff336699", "restore"),
            draw(false, 1f),
        )
    }

    @Test fun aLayerBorderIsScaledByDensityAndClearedWithoutARadius() {
        val layer = LayerScope { 3f }
        BorderStyleSetter(2f, 4f, 0xFF00FF00.toInt(), true).invoke(layer)
        val border = layer.border!!
        assertEquals(listOf(6f, 12f), listOf(border.width, border.radius))
        assertEquals(0xFF00FF00.toInt(), border.color)
        assertEquals(BorderStyle.DEFAULT to true, layer.style to layer.useStaticColor)
        BorderStyleSetter(2f, 0f, 0, false).invoke(layer)
        assertNull(layer.border)
    }
}
