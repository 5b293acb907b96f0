package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import finance.clapp.app.R
import io.intercom.android.sdk.models.AttachmentSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

// What the conversation screen (ConversationScreenKt) is given and shows: its theme, pickers,
// callbacks, network states and the parts of its scaffold.

val LocalThemeColors get() = AppTheme.LocalColors

typealias LoadedMessageListState = MessageListLoaded

enum class NetworkState { Idle, Disconnected, Connected }

/** Text typed in the composer and the uploaded attachments, to be sent. */
class TextInput(val text: String, val items: List<TransferItem> = emptyList()) : InputAction

/** A fetch's outcome, kept until the media preview shows it. */
class FetchOutcome(val result: Any?)

/**
 * The conversation's pickers as result contracts: the media preview (kind 7) and files (kind 4),
 * each answering with the URIs picked. The SDK's preview screen is not here, so both ask the
 * system's content picker.
 */
class PickerContract(private val multiple: Boolean, val kind: Int) : ActivityResultContract<Any?, List<Uri>>() {
    constructor(kind: Int) : this(true, kind)

    override fun createIntent(context: Context, input: Any?): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("*/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
        val clip = intent.clipData ?: return listOfNotNull(intent.data)
        return (0 until clip.itemCount).map { clip.getItemAt(it).uri }
    }
}

/** Puts a screen state back as it started: the file-too-big dialog closed (kind 8), no preview or article (9, 10). */
class ResetAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = if (kind == 8) false to "0" else null
    }
}

/** Closes the full-screen sheet. */
class SheetDismissAction(val scope: CoroutineScope, private val visible: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}

/** Shows the snackbar of the loaded conversation's network state. */
class SnackbarAction(
    private val state: MessageListLoaded, private val host: SnackbarHostState, private val context: Context,
    private val viewModel: ConversationViewModel, completion: Any?, val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        showNetworkStatusSnackbar(state.networkState, host, context, EventDispatcher2Lambda(viewModel, 8))
}

/** Kind 8: the network's "connected" snackbar has been shown. */
class EventDispatcher2Lambda(val viewModel: ConversationViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 8) viewModel.onNetworkStatusShown()
    }
}

// The screen's other callbacks and effects hold their arguments and do nothing: the argument-less ones
// are not told which part, card or link they would act on, and the others are handed to parts that
// have nothing to give them (see README's messenger section).
class ContextEventDispatcher(val kind: Int, val viewModel: ConversationViewModel, val context: Context) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) = Unit
}
class MediaLambda(val viewModel: ConversationViewModel, val color: Int, val kind: Int, val context: Context) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = Unit
}
/** Kind 1 hands its argument on to [target] (the host's onLinkOpened). */
class ActionLambda(val kind: Int, val target: Function1<*, *>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        (target as (Any?) -> Any?)(p1)
    }
}
/** Kind 1 takes the files the attachment picker answered (ConversationContent hands it the picker's result) and uploads them. */
class NetworkLambda(val viewModel: ConversationViewModel, val kind: Int) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        if (kind == 1) viewModel.onMediaSelected(p1 as List<Uri>)
    }
}
/** Kind 0 hands the attachment picker's answer on to [target]. */
class PagerAction(val target: Function2<*, *, *>, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        if (kind == 0) (target as (Any?, Any?) -> Any?)(p1, null)
    }
}
class MediaPreviewAction(val viewModel: ConversationViewModel, val preview: FetchOutcome, val kind: Int)
class FontScaleLambda(val listState: LazyListState, val height: Float, val onScroll: Function1<*, *>, val landscape: Boolean, val largeFont: Boolean, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
class StateUpdateBlock(val state: MutableState<*>, completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
class DualStateUpdateBlock(val first: MutableState<*>, val second: MutableState<*>, completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
class ScreenDisposableEffect(val kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope) = scope.onDispose {}
}

/** The draft the composer starts from. */
fun rememberTextInputState() = remember { mutableStateOf(TextFieldValue()) }

/** A dialog: the title, the message and OK, which closes it. */
fun ErrorSnackbar(title: String, message: String, onDismiss: () -> Unit) = Layout("Dialog", Modifier) {
    Column {
        Text(title)
        Text(message)
        Text(stringResource(android.R.string.ok), Modifier.clickable(null, null, onClick = onDismiss))
    }
}

fun MediaUploadPreview(payload: Any, onCrop: Any?, onContentPreview: Any?, onDismiss: () -> Unit) = Layout("MediaUploadPreview($payload)", Modifier)

fun ContentSheet(onBrowseContent: Any?, onDismiss: () -> Unit) = Layout("ContentSheet", Modifier)

/**
 * The GIF sheet: it searches ([onSearch], EventDispatcher2 kind 1) when it opens and for what is typed in its field; a GIF
 * picked goes to its preview (CaseLambda 19) and the sheet closes.
 */
@Suppress("UNCHECKED_CAST")
fun ConversationBody(
    state: MessageListState, coroutineScope: Any?, isSheetVisible: MutableState<Boolean>, onRequestScroll: Any?, onDismissPreview: Any?,
    onGifSelected: Function1<*, *>, onSearch: Function1<*, *>,
) {
    LaunchedEffect(null) { (onSearch as (String) -> Any?)("") }
    val query = remember { mutableStateOf(TextFieldValue()) }
    Column {
        Text(stringResource(R.string.intercom_search_gifs))
        BasicTextField(query.value, {
            query.value = it
            (onSearch as (String) -> Any?)(it.text)
        })
        for (gif in (state as? MessageListLoaded)?.gifs.orEmpty()) {
            Text(gif.url.orEmpty(), Modifier.clickable(null, null) {
                isSheetVisible.value = false
                (onGifSelected as (Any?) -> Any?)(gif)
            })
        }
    }
}

/**
 * The top bar: a click goes back; each of the header's entries is handed to [onHeaderEvent] (EventDispatcher2 kind 7, its
 * metric) and to [onTitleEvent] (the host's).
 */
@Suppress("UNCHECKED_CAST")
fun SheetContent(
    state: MessageListState, onNavigateUp: () -> Unit, onOpenMessage: Any?, keyboardController: Any?, coroutineScope: Any?, textInputState: Any?,
    isSheetVisible: Any?, onTitleClick: Any?, onTitleEvent: Function1<*, *>, onHeaderEvent: Function1<*, *>, vararg callbacks: Any?,
) = Row {
    Layout("TopBar", Modifier.clickable(null, null, onClick = onNavigateUp))
    val entries = listOf(
        R.string.intercom_messages to MessagesClicked(false), R.string.intercom_new_conversation to NewConversationClicked(false),
        R.string.intercom_tickets to TicketsClicked(false), R.string.intercom_help to StaticMenuEvents.help,
        R.string.intercom_powered_by to StaticMenuEvents.poweredBy, R.string.intercom_more to MoreMenuClicked,
    )
    for ((label, event) in entries) Text(stringResource(label), Modifier.clickable(null, null) {
        (onHeaderEvent as (Any?) -> Any?)(event)
        (onTitleEvent as (Any?) -> Any?)(event)
    })
}

/**
 * The messages (MessageListContent: loading, the error with its retry, or the list): a failed part's
 * Retry goes to [onResendPart] (EventDispatcher2 kind 2), a part's Copy to [onCopyPart] (kind 3), a form
 * field's value to [onSubmitAttribute] (kind 5) and a link to [onLinkClick] (ActionLambda 1).
 */
fun MessageContent(
    contentPadding: FloatMetrics, state: MessageListState, onActionTapped: Any?, mediaUploadItems: Any?, mediaUploadStatus: Any?,
    listState: LazyListState, onCtaClick: Any?, onAvatarClick: Any?, onResendPart: Function1<*, *>, onCopyPart: Function1<*, *>,
    onCameraAvailable: Any?, onSubmitAttribute: Function1<*, *>, onTitleClick: Any?, onContentEvent: Any?, onLinkClick: Function1<*, *>, vararg callbacks: Any?,
) {
    val scrollState = remember { LazyListState() }
    MessageListContent(state, { (state as? MessageListError)?.onRetry?.invoke() }, listState, scrollState, null, onResendPart, null, null, null,
        onSubmitAttribute, onLinkClick, null, onCopyPart, null, null, null, null, null, null, null, null, null).invoke(contentPadding, currentComposer, 0)
}

/**
 * The composer, once the conversation is loaded: typed text and the uploaded files go to [onSendAction] (EventDispatcher2 kind 0)
 * as a TextInput. Its attachment button opens the attachment picker; its GIF button is counted ([onHeaderEvent], kind 7) and opens
 * the GIF sheet. A failed upload's click retries it, another's deletes it. Files the upload strip adds go to [onMediaSelected]
 * (NetworkLambda 1), as the attachment picker's do.
 */
@Suppress("UNCHECKED_CAST")
fun ListContent(
    state: MessageListState, focusManager: Any?, keyboardController: Any?, onRetry: Any?, coroutineScope: Any?, listState: Any?,
    onSendAction: Function1<*, *>, onCardClicked: Any?, isSheetVisible: Any?, onBottomBarClick: Any?, onCopyText: Any?, onPartClicked: Any?,
    textInputState: Any?, onHeaderEvent: Function1<*, *>, onDone: Any?, onContentItemClick: Any?, onPollVoteOrEventSelected: Any?,
    bottomBarEvents: Any?, voiceRecordingState: StateFlow<*>, startVoiceRecording: () -> Unit, stopVoiceRecordingAndTranscribe: () -> Unit,
    cancelVoiceRecording: () -> Unit, onTranscribedTextConsumed: () -> Unit, deleteMediaUploadItem: Function1<*, *>,
    onFailedMediaUploadItem: Function1<*, *>, clearMediaUploadItems: () -> Unit, attachmentLauncher: ActivityResultLauncher<Any?>,
    mediaUploadItems: StateFlow<*>, onMediaSelected: Function2<*, *, *>,
) {
    if (state !is MessageListLoaded) return
    val items = mediaUploadItems.collectAsState().value as List<TransferItem>
    // Each upload's status recomposes the composer, so Send waits for every upload and a failure shows. One state
    // for them all: the composables before the composer stay as many whatever the uploads, so its draft keeps its slot.
    val statuses = remember { mutableStateOf<List<Any?>>(emptyList()) }
    LaunchedEffect(items) { combine(items.map { it.statusState.flow }) { it.toList() }.collect { statuses.value = it } }
    statuses.value
    ReportAnswerContent(
        onSend = { text, sent -> (onSendAction as (Any?) -> Any?)(TextInput(text, sent)) },
        answer = ComposerAnswer(AppContainer.get().sessionStore().configState.value.attachmentSettings, items),
        onAttachmentClick = { attachmentLauncher.launch(null) },
        onGifClick = {
            (onHeaderEvent as (Any?) -> Any?)(GifInputClicked)
            (isSheetVisible as MutableState<Boolean>).value = true
        },
        onRemoveAttachment = { ((if (it.currentStatus() is UploadFailedStatus) onFailedMediaUploadItem else deleteMediaUploadItem) as (Any?) -> Any?)(it) },
        transcriptionStatus = voiceRecordingState.collectAsState().value as TranscriptionStatus,
        onStartRecording = startVoiceRecording,
        onStopRecording = stopVoiceRecordingAndTranscribe,
        onCancelRecording = cancelVoiceRecording,
        onTranscriptionConsumed = onTranscribedTextConsumed,
        onMediaSelected = { (onMediaSelected as (Any?, Any?) -> Any?)(it, null) },
    )
}

/** What the conversation's composer shows: an empty draft, the buttons the config's attachment settings allow, the uploads and the reply hint. */
private class ComposerAnswer(settings: AttachmentSettings, override val items: List<TransferItem>) : AnswerItem {
    override val content = ""
    override val inputButtons = listOfNotNull(InputButton.Attachment.takeIf { settings.uploadsEnabled }, InputButton.Gif.takeIf { settings.gifsEnabled })
    override val pendingMedia = emptyList<Any?>()
    override val hint: TextSource = ResourceText(R.string.intercom_reply_to_conversation)
    override val isSending = false
}

/** The snackbar showing now, if any. */
fun SnackbarKey(host: SnackbarHostState) {
    host.currentSnackbarData?.let { Text(it.message) }
}

