package unnamed

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

/**
 * The messenger's attachment uploads. [upload] queues picked files (ActiveStatus) and runs
 * SwitchedSuspendLambda case 8, which takes the waiting ones (StoppedStatus) and hands them to
 * SuspendBlock kind 2: each file is copied in, refused when over the config's size limit, else
 * sent through [uploader]; its status ends as UploadStatus.Uploaded or failed ([UploadFailedStatus]).
 */
class TransferViewModel(
    val context: Context,
    private val configState: StateFlow<AppConfigData>,
    val uploader: AttachmentUploader,
    val transferContext: CoroutineContext = Dispatchers.IO,
) : ViewModel() {
    val items = MutableStateHolder<List<TransferItem>>(emptyList())

    /** True when every item has been uploaded, so a message with them can be sent. */
    val allUploaded = MutableStateHolder(true)

    val config: AppConfigData get() = configState.value

    /** Queues [files] and starts their upload; gives their new items. */
    fun upload(files: List<Uri>): List<TransferItem> {
        val added = files.map { TransferItem(it) }
        items.setValue(items.getValue() + added)
        refreshStatus()
        CoroutineLauncher.launch(viewModelScope, null, null, SwitchedSuspendLambda(ArrayList(items.getValue()), this, null, 8), 3)
        return added
    }

    fun refreshStatus() {
        allUploaded.setValue(items.getValue().all { it.currentStatus() is UploadStatus.Uploaded })
    }
}

/** A picked file and where its upload stands. */
class TransferItem(val uri: Uri) {
    val statusState = MutableStateHolder<Any?>(ActiveStatus.INSTANCE)

    fun currentStatus(): Any? = statusState.getValue()
}

sealed class UploadStatus {
    class Uploaded(val id: String) : UploadStatus()
}

/** Waiting to be uploaded. */
class ActiveStatus private constructor() : UploadStatus() {
    companion object { @JvmField val INSTANCE = ActiveStatus() }
}

/** Taken for upload. */
class StoppedStatus private constructor() : UploadStatus() {
    companion object { @JvmField val INSTANCE = StoppedStatus() }
}

/** The upload failed; [error] says why. */
class UploadFailedStatus(val error: UploadError) : UploadStatus()

sealed class UploadError(val messages: List<TemplateStringResource>)

/** The upload itself failed. */
class UploadSendError(messages: List<TemplateStringResource>, flags: Int) : UploadError(messages)

/** The file is over the size limit; nothing was sent. */
class FileTooLargeError(messages: List<TemplateStringResource>, flags: Int) : UploadError(messages)

/** A string resource whose {name} placeholders take [args]. */
class TemplateStringResource(val resId: Int, val args: List<Pair<String, Any?>> = emptyList()) {
    fun format(context: Context): String =
        args.fold(context.getString(resId)) { text, (name, value) -> text.replace("{$name}", value.toString()) }
}

/** A picked file copied into the app's cache: what is uploaded. */
class CachedAttachmentFile(val size: Long, val uri: Uri)

/** Attachment files: copied in from where they were picked, deleted once sent or refused. */
object AttachmentFiles {
    /** [resize] -1 keeps images as they are; no image is resized here. */
    @JvmStatic fun b(source: Uri, context: Context, resize: Int, continuation: Continuation<*>): Any {
        val dir = File(context.cacheDir, "intercom_uploads").apply { mkdirs() }
        val name = File(source.lastPathSegment ?: "attachment").name.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "attachment"
        val copy = File(dir, name)
        try {
            context.contentResolver.openInputStream(source)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            // A file that can't be opened or read (gone, unreadable, its permission revoked) leaves no copy, so its
            // upload fails and the item ends failed.
            copy.delete()
        }
        return CachedAttachmentFile(copy.length(), Uri.fromFile(copy))
    }

    @JvmStatic fun a(uri: Uri) {
        uri.path?.let { File(it).delete() }
    }
}
