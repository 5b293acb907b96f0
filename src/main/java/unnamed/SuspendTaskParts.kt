package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.util.Base64
import expo.modules.filesystem.FileSystemPath
import expo.modules.kotlin.exception.CodedException
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.flow.Flow

// The types that MultiStepSuspendTask's named bodies take and build.

// ── State machine step ──────────────────────────────────────────────────────────────────────────
class FsmContext
interface State
interface Event

/** Kind 2 runs the entry action of [state] in [fsm]. */
class FsmStateAction(val kind: Int, val fsm: FsmContext, val state: State)

fun interface FsmStateTask {
    suspend fun invoke(action: FsmStateAction)
}

// ── Search ──────────────────────────────────────────────────────────────────────────────────────
fun interface SearchSource {
    /** Results for [query]; [place] names where the search was started from, if anywhere. */
    suspend fun search(query: String, place: String?): Any?
}

class CaptureInput(val searchSource: SearchSource, val browseMode: Boolean)

// ── Payloads ────────────────────────────────────────────────────────────────────────────────────
interface PayloadSink
enum class PayloadMode { STANDARD }

/** A flow of [upstream] values that [operator] maps; [mask] marks its defaulted arguments. */
class StreamStage(val upstream: Flow<Any?>, val operator: StageOperator, val mask: Int)
class StageOperator(val kind: Int, val target: Any?, val mask: Int)
class ProviderBinding(val provider: SubscriptionProvider, val delegate: Any?)
class SessionCallback(val session: UpdateSession, val kind: Int)
class PayloadSource(val stage: StreamStage, val binding: ProviderBinding, val callback: SessionCallback, val mode: PayloadMode)
class SourcePayload(val sink: PayloadSink, val source: PayloadSource)

class SubscriptionProvider(val delegate: Any?)
class UpdateSession(val updates: Flow<Any?>)
class SubscriptionSource(val session: UpdateSession)

// ── Clipboard ───────────────────────────────────────────────────────────────────────────────────
/** The clipboard module's host: its context, a cache folder for copied images, and the system clipboard. */
class ClipCtx(private val context: Context) {
    val cacheDirectory = lazy { File(context.cacheDir, "clipboard").apply { mkdirs() } }

    fun getReactApplicationContext(): Context = context
    fun getClipboardManager() = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
}

class SaveImageException(message: String, cause: Throwable) : CodedException(message, cause)

/** A clip of the base64 image [data] (a data: URL prefix is allowed), saved as a file in [dir]. */
fun createImageClipData(context: Context, data: String, dir: File): ClipData {
    val bytes = Base64.decode(data.substringAfter("base64,"), Base64.DEFAULT)
    val file = File.createTempFile("image", ".png", dir).apply { writeBytes(bytes) }
    return ClipData.newUri(context.contentResolver, "image", Uri.fromFile(file))
}

// ── File picker ─────────────────────────────────────────────────────────────────────────────────
enum class PickKind { FILE }

/** A picker request; it is the input of the picker's activity result contract, PickerResultHandler. */
class PickRequest(val initialUri: Uri?, val mimeTypes: List<String>, val multiple: Boolean, val kind: PickKind) : Serializable

sealed class PickResult
class PickSuccess(val files: List<FileSystemPath>) : PickResult()
object PickCancelled : PickResult()

class PickException : CodedException("File picking was cancelled by the user")

/** Starts the system picker for a request and calls back with what was picked. */
fun interface FilePickerLauncher {
    fun launch(request: PickRequest, callback: (PickResult) -> Unit)
}

class FilePickerFacade(val filePickerLauncher: FilePickerLauncher)

// ── Sessions ────────────────────────────────────────────────────────────────────────────────────
class SessionDetails(val sessionId: String)

/** Falls back to a new session from [sessionGeneratorProvider] (given the current one, here none). */
class SessionFallbackProvider(val sessionGeneratorProvider: (SessionDetails?) -> SessionDetails)
