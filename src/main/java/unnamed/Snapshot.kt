/*
 * Turns one queued view into a ViewNode with its position, size, scroll, background color,
 * transform, elevation and alpha. It links the node under its parent node and adds the view's
 * children to the end of the queue, so repeated calls walk the tree breadth-first. Text and image
 * views that are not masked are drawn into a bitmap kept in the view cache under the node's id.
 * The node's processor later takes that bitmap out and encodes it as Base64 WebP.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.util.Base64
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.amplitude.android.sessionreplay.config.MaskLevel
import java.io.ByteArrayOutputStream

/**
 * Captures a view tree breadth-first, one view per call, on the main thread. Text and image views
 * are drawn unless the mask level hides them; the drawing is encoded later by the node's processor.
 */
class Snapshot(
    private val logger: SessionReplayLogger,
    private val viewCache: ViewCache,
    private val webViewManager: WebViewManager,
    private val flutterViewManager: FlutterViewManager,
    private val captureWebViews: Boolean,
) {
    fun processNext(queue: ArrayDeque<SnapshotQueueItem>): ViewNode? {
        val item = queue.removeFirst()
        val view = item.view
        // The root is always captured. A hidden or fully transparent child returns null, and
        // because its children are never queued, its whole subtree is left out.
        if (item.parent != null && (view.visibility != View.VISIBLE || view.alpha <= 0f)) return null
        val id = IdGenerator.idOf(view)
        val unsupported = view is SurfaceView || view is TextureView || (view is WebView && !captureWebViews)
        // Null unless the view is rotated, scaled or translated, so only transformed views carry a
        // matrix.
        val matrix = view.matrix.takeIf { !it.isIdentity }
        val node =
            ViewNode(
                id,
                view.javaClass.name,
                unsupported,
                if (view.id != View.NO_ID) view.id.toString() else null,
                view.left,
                view.top,
                0f,
                view.width,
                view.height,
                view.scrollX,
                view.scrollY,
                (view.background as? ColorDrawable)?.color,
                matrix,
                ArrayList(),
                (view as? ViewGroup)?.clipChildren ?: false,
                resourceNameOf(view),
                view.elevation,
                view.alpha,
            )
        if (view is WebView) node.tagName = "iframe"
        item.parent?.let { parent ->
            val siblings = parent.children as ArrayList<ViewNode>
            // The previous sibling's nextId points here, so siblings form a chain in child order.
            siblings.lastOrNull()?.nextId = id
            node.parentId = parent.id
            siblings.add(node)
        }
        // A null mask level counts as MEDIUM. isMasked is false for any ImageView, so every image
        // view is drawn.
        if ((view is TextView || view is ImageView) && !isMasked(view, viewCache.privacyConfig.maskLevel ?: MaskLevel.MEDIUM)) {
            draw(view, id)?.let { bitmap ->
                viewCache.bitmapCache.put(id, bitmap)
                // Removing the bitmap means it is encoded at most once; a second run finds nothing
                // and yields null.
                node.pending.processor = ContentProcessor { cache, _ -> cache.bitmapCache.remove(id)?.let { encode(it) } }
            }
        }
        if (view is ViewGroup && view !is WebView) {
            for (i in 0 until view.childCount) queue.addLast(SnapshotQueueItem(view.getChildAt(i), node))
        }
        return node
    }

    private fun draw(view: View, id: Int): Bitmap? {
        // A view with no width or height gets no bitmap, since createBitmap rejects zero sizes. A
        // failed draw is logged and also gives null.
        if (view.width <= 0 || view.height <= 0) return null
        return try {
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        } catch (e: Exception) {
            logger.logException(e) { "Failed to draw view $id" }
            null
        }
    }

    private fun encode(bitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream()
        // WEBP at quality 80 is deprecated from API 30 on. NO_WRAP keeps the Base64 text on one
        // line.
        @Suppress("DEPRECATION")
        bitmap.compress(Bitmap.CompressFormat.WEBP, 80, bytes)
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    private fun resourceNameOf(view: View): String? =
        if (view.id == View.NO_ID) {
            null
        } else {
            try {
                view.resources.getResourceName(view.id)
            } catch (e: Exception) {
                null
            }
        }

    companion object {
        /** LIGHT hides password fields, MEDIUM every text field, CONSERVATIVE all text; images are not masked. */
        fun isMasked(view: View, level: MaskLevel): Boolean =
            when {
                view !is TextView -> false
                // CONSERVATIVE is checked first. At MEDIUM a TextView that is not an EditText, and
                // at LIGHT any text view, falls through to the password test.
                level == MaskLevel.CONSERVATIVE -> true
                view is EditText && level == MaskLevel.MEDIUM -> true
                else -> isPassword(view.inputType)
            }

        private fun isPassword(inputType: Int): Boolean {
            val variation = inputType and InputType.TYPE_MASK_VARIATION
            // Example: TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD gives the text class and
            // a password variation, so the result is true. A number field counts only with its own
            // password variation.
            return when (inputType and InputType.TYPE_MASK_CLASS) {
                InputType.TYPE_CLASS_TEXT ->
                    variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                        variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD ||
                        variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                InputType.TYPE_CLASS_NUMBER -> variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                else -> false
            }
        }
    }
}
