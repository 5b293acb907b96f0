package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Movie
import android.graphics.Paint
import android.graphics.Picture
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.impl.CameraInfoInternal
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.events.EventDispatcher
import java.io.Closeable
import java.util.concurrent.CountDownLatch
import okhttp3.RequestBody
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

// What ThunkRunner's kinds read and make. Only kind 0 (PointerTapPressNode's long click) has a
// creator in this repository; the features of the other kinds are not here, so the types they
// cast their target to only hold what those kinds read.

// Kind 2: the window size, from the window's metrics or else the configuration.

class ViewHost(@JvmField val view: View)

class WindowMetricsInfo(private val rect: Rect) {
    fun bounds() = rect
}

/** The window bounds: the window manager's current metrics on API 30 and up, the display's before. */
open class MetricsCalculator {
    fun computeCurrentMetrics(context: Context, densityHelper: Any?): WindowMetricsInfo {
        val manager = context.getSystemService(WindowManager::class.java)!!
        if (Build.VERSION.SDK_INT >= 30) return WindowMetricsInfo(manager.currentWindowMetrics.bounds)
        val metrics = context.resources.displayMetrics
        return WindowMetricsInfo(Rect(0, 0, metrics.widthPixels, metrics.heightPixels))
    }

    companion object {
        @JvmField val companion = this
    }
}

class Api34MetricsCalculator : MetricsCalculator() {
    companion object { @JvmField val instance = Api34MetricsCalculator() }
}

class Api30MetricsCalculator : MetricsCalculator() {
    companion object { @JvmField val instance = Api30MetricsCalculator() }
}

class LegacyMetricsCalculator : MetricsCalculator() {
    companion object { @JvmField val instance = LegacyMetricsCalculator() }
}

class MetricsConfig(@JvmField val densityHelper: Any?)

object MetricsDefaults { @JvmField val config = MetricsConfig(null) }

/** Converts packed sizes (float bits) between pixels and dp. */
class ScreenDensity(private val density: Float) {
    fun toDpSize(size: Long) = scale(size, 1 / density)
    fun toPxSize(dpSize: Long) = scale(dpSize, density)

    private fun scale(size: Long, factor: Float) = DpSizes.pack(
        Float.fromBits((size ushr 32).toInt()) * factor,
        Float.fromBits(size.toInt()) * factor,
    )
}

object DensityFactory {
    @JvmStatic fun of(context: Context) = ScreenDensity(context.resources.displayMetrics.density)
}

object SizeConversions {
    /** Packed ints to packed floats. */
    @JvmStatic fun toSize(intSize: Long) = DpSizes.pack((intSize shr 32).toFloat(), intSize.toInt().toFloat())
}

/** Sizes and offsets packed as two float bits: width (x) in the high half, height (y) in the low. */
object DpSizes {
    @JvmStatic fun pack(width: Int, height: Int) = pack(width.toFloat(), height.toFloat())

    @JvmStatic fun pack(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
}

class WindowSizeInfo(@JvmField val size: Long, @JvmField val dpSize: Long)

// Kinds 1, 3, 5 to 13, 17 to 23 and 27: what the target is asked.

class ItemStore(@JvmField val items: List<*>)
fun interface DatabaseOpener { fun open(name: String): Any? }
class OffsetState(@JvmField val source: OffsetSource, @JvmField var offset: Float)
class CountingRequestBody(@JvmField val delegate: RequestBody)
fun interface LazyValue { fun compute(): Any? }
class BundleCache(@JvmField val preferences: SharedPreferences)
class CameraInfoWrapper(@JvmField val cameraInfo: CameraInfoInternal)
fun interface ClosableResource { fun close() }
class EasClientIdProvider(@JvmField val context: Context)
class NavigationHost(@JvmField val navigator: Navigator) {
    class Navigator(@JvmField var current: Destination?)
}
class LayoutOptions
fun interface PositionSource { fun currentPosition(): Long }
class PackedPosition(@JvmField val position: Long)
fun interface SourceClient { fun openSource(): Source }
class StreamFetcher(@JvmField val client: SourceClient)
fun interface SizedContent { fun length(): Long }
class LatchHolder(@JvmField val latch: CountDownLatch)
interface ScrollStateApi
class ScrollStateImpl(@JvmField var offsetState: Number) : ScrollStateApi
class ScrollNode(@JvmField var state: ScrollStateApi?)
fun interface ReleasableNode { fun release() }
class ReferenceHolder(@JvmField val request: Any?)

/** A source read for a fetcher (kind 19); it forwards every read. */
class ForwardingRawSource(source: Source, @JvmField val fetcher: StreamFetcher, @JvmField val kind: Int) : ForwardingSource(source)

/** A source read as a stream, closed with its source. */
class BufferedInput(source: Source) : Closeable {
    private val buffered: BufferedSource = source.buffer()

    fun inputStream() = buffered.inputStream()

    override fun close() = buffered.close()
}

// Kind 24: an event of a React view, sent through the dispatcher its event emitter holds.

/** A delegated property's value holder. */
class PropertyDelegate(@JvmField var value: Any?)

class ReactEventView(@JvmField val emitterDelegate: PropertyDelegate) {
    companion object {
        @JvmField val properties = arrayOf<PropertyRef>(object : PropertyRef {
            override fun getName() = "eventEmitter"
        })
    }
}

/** A view's event emitter: the dispatcher, context and view its events go out with. */
class ViewEmitter(@JvmField val dispatcher: EventDispatcher, @JvmField val reactContext: ReactContext, @JvmField val viewId: Int) :
    ViewEventSink

object ReactHelpers {
    /** The Fabric surface of a context; a plain React context is on none (-1). */
    @JvmStatic fun surfaceIdOf(context: ReactContext) = -1
}

/** A view event known by its kind; its JS name is not in this repository, so it is named by kind. */
class ViewKindEvent(surfaceId: Int, viewId: Int, @JvmField val kind: Int) : ViewEvent(surfaceId, viewId) {
    override fun getEventName() = "topViewEvent$kind"
}

// Kinds 4 and 25: the messenger's "tell us more" dialog.

abstract class DialogCoordinator(
    @JvmField var anchor: Any?,
    @JvmField val themeProvider: Any?,
    @JvmField val onDismiss: Any?,
) {
    @JvmField var active = true

    abstract fun refresh()
}

fun interface ThemeProvider { fun current(): Any? }

enum class DialogState { SHOWING, DISMISSING, DISMISSED }

class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** Shows the keyboard while the text field has focus. */
class KeyboardFocusListener(private val dialog: AlertDialog, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }
}

/** The dialog's OK button: closes the dialog with what was typed. */
class SubmitClickListener(
    @JvmField val coordinator: DialogCoordinator,
    @JvmField val error: TextView,
    @JvmField val button: Button,
    @JvmField val input: EditText,
    @JvmField val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}

// Kind 26: a framework SQLite helper.

abstract class DatabaseCallback(@JvmField val version: Int) {
    abstract fun onCreate(db: android.database.sqlite.SQLiteDatabase)
    abstract fun onUpgrade(db: android.database.sqlite.SQLiteDatabase, oldVersion: Int, newVersion: Int)
}

class DatabaseConfig(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: DatabaseCallback,
    @JvmField val walEnabled: Boolean,
)

class FrameworkOpenHelper(context: Context, name: String?, @JvmField val dbRef: VariantHolder, private val callback: DatabaseCallback) :
    android.database.sqlite.SQLiteOpenHelper(context, name, null, callback.version) {
    override fun onCreate(db: android.database.sqlite.SQLiteDatabase) = callback.onCreate(db)
    override fun onUpgrade(db: android.database.sqlite.SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        callback.onUpgrade(db, oldVersion, newVersion)
}

// Kind 28: a GIF decoded with android.graphics.Movie.

fun interface ImageSourceHandle { fun source(): Source }
class MovieDecoderTask(@JvmField val source: ImageSourceHandle, @JvmField val options: DecodeOptions)
class SourceWrapper(source: Source) : ForwardingSource(source)
enum class Opacity { UNCHANGED, TRANSLUCENT }
class DecodeResult(@JvmField val drawable: Drawable, @JvmField val isSampled: Boolean)

/** Draws a movie's first frame and the transformation recorded over it. */
class AnimatedMovieDrawable(@JvmField val movie: Movie, @JvmField val config: Bitmap.Config, @JvmField val scale: ScaleMode) : Drawable() {
    @JvmField var repeatCount = -1
    @JvmField val callbacks = ArrayList<AnimationCallbacks>()
    @JvmField var pixelOpacity = Opacity.UNCHANGED
    @JvmField var picture: Picture? = null
    @JvmField var transformed = false
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    override fun draw(canvas: Canvas) {
        movie.setTime(0)
        movie.draw(canvas, 0f, 0f, paint)
        picture?.let { canvas.drawPicture(it) }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() =
        if (pixelOpacity == Opacity.UNCHANGED && movie.isOpaque) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT
}

object StateChecks {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
}

object MessageFormats {
    @JvmStatic fun prefixed(value: Int, prefix: String) = prefix + value
}
