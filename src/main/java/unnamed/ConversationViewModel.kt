package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import finance.clapp.app.R
import io.intercom.android.sdk.blocks.lib.models.Block
import io.intercom.android.sdk.models.Attribute
import io.intercom.android.sdk.models.Conversation
import io.intercom.android.sdk.models.Part
import io.intercom.android.sdk.models.ReplyOption
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The conversation screen's view model, over the messenger's API and message sender: the
 * conversation's state ([uiState], which some callers name [stateFlow]), the message list made
 * from it ([messageListState]), its events and metrics, and the context its work runs in. An
 * existing conversation is loaded when the model is made.
 */
open class ConversationViewModel(conversationId: String?, private val metricPlace: String) : ViewModel(), ConversationScreenModel {
    private val container = AppContainer.get()
    private val state = MutableStateHolder(ConversationState(conversationId))
    @JvmField val uiState: MutableStateFlow<ConversationState> = state.flow
    val stateFlow get() = uiState
    @JvmField val dispatcher: CoroutineContext = Dispatchers.IO
    val ioDispatcher get() = dispatcher
    @JvmField val events = MutableStateFlow<Any?>(null)
    @JvmField val metrics = container.metrics
    private val screenEvents = ScreenEvents()
    @JvmField val repository: Updates = screenEvents
    val composerEvents: EventStream = screenEvents
    val bottomBarEvents = MutableSharedFlow<Any?>()
    override val F0: ConversationScreenModel.Effects = screenEvents
    override val B0: AtomicStateFlow = object : AtomicStateFlow {
        override fun p(expected: Any?, value: Any?) = uiState.compareAndSet(expected as ConversationState, value as ConversationState)
        override fun getValue(): Any? = uiState.value
        override fun n(expected: Any?, value: Any?) = p(expected, value)
    }

    /** Idle until the network goes; Disconnected while it is gone; Connected when it comes back, until that is shown. */
    private val networkState = MutableStateFlow(NetworkState.Idle)
    private val connectivity = container.application.getSystemService(ConnectivityManager::class.java)!!
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            networkState.value = NetworkState.Disconnected
        }

        override fun onAvailable(network: Network) {
            networkState.compareAndSet(NetworkState.Disconnected, NetworkState.Connected)
        }
    }

    /** The GIF search's answer lands in the composer state's GifListState (VariantHolder.sendJsonQuery). */
    private val composerState = MutableStateHolder<Any?>(MessageComposerState(List(20) { null }))
    private val gifSearch = VariantHolder(GifRepository(container.api), 0)
    private val replyDispatcher = EventDispatcher2(this, 11)

    val messageListState: StateFlow<MessageListState> = combine(uiState, networkState, composerState.flow, ::listState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, listState(uiState.value, networkState.value, composerState.getValue()))

    private val uploads = container.attachmentUploads()
    val mediaUploads = MediaUploads(uploads.items.flow)
    val mediaUploadStatus: StateFlow<Boolean> = uploads.allUploaded.flow
    val voiceRecorder = VoiceRecorder()

    init {
        connectivity.registerDefaultNetworkCallback(networkCallback)
        if (conversationId != null) viewModelScope.launch(dispatcher) { load(conversationId) }
        // Text the GIF sheet searches for comes as a StringEvent (EventDispatcher2 kind 1).
        viewModelScope.launch(dispatcher) { events.collect { if (it is StringEvent) gifSearch.sendJsonQuery(composerState, it.text) } }
    }

    /** Loads the conversation again after it failed: loading shows until the answer comes. */
    private fun retry() {
        val conversationId = state.getValue().conversationId ?: return
        state.setValue(state.getValue().copy(openResult = null))
        viewModelScope.launch(dispatcher) { load(conversationId) }
    }

    /** The "connected" snackbar has been shown: the status goes back to Idle. */
    fun onNetworkStatusShown() {
        networkState.compareAndSet(NetworkState.Connected, NetworkState.Idle)
    }

    override fun onCleared() = connectivity.unregisterNetworkCallback(networkCallback)

    /** Where the screen was opened from, as metrics name it. */
    fun metricContext() = metricPlace

    private suspend fun load(conversationId: String) {
        val result = container.api.getConversation(conversationId)
        while (true) {
            val current = state.getValue()
            val conversation = (result as? SuccessResult)?.body as Conversation? ?: current.conversation
            if (state.compareAndSet(current, current.copy(openResult = result, conversation = conversation))) break
        }
    }

    /**
     * Loading until an existing conversation has come, an error when it could not be loaded, else
     * the conversation's parts and then those still being sent or failed, with the footer.
     */
    @Suppress("UNCHECKED_CAST")
    private fun listState(state: ConversationState, network: NetworkState, composer: Any?): MessageListState = when {
        state.openResult != null && state.openResult !is SuccessResult ->
            MessageListError(ResourceText(R.string.intercom_something_went_wrong_try_again), ::retry)
        state.conversationId != null && state.conversation == null -> MessageListLoading
        else -> MessageListLoaded(
            MessageListDetails(InputShown, null), footer(state),
            state.conversation?.parts.orEmpty() + state.parts.map { (id, pending) -> pendingPart(id, pending) },
            network,
            ((composer as MessageComposerState).fields[5] as GifListState?)?.gifs.orEmpty() as List<Block>,
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun pendingPart(id: String, pending: PendingPart) = Part(id = id, clientAssignedUuid = id, blocks = pending.blocks as List<Map<String, Any?>>)
        .apply { messageState = if (pending.isSending) Part.MessageState.SENDING else Part.MessageState.FAILED }

    /**
     * Chips of the reply options the last admin part offers (a click goes to EventDispatcher2's
     * reply-option branch); while the list's end is out of view (HiddenFooter), a badge counting the
     * admin parts since the user's last one; else nothing.
     */
    private fun footer(state: ConversationState): MessageFooter {
        val parts = state.conversation?.parts.orEmpty()
        val options = parts.lastOrNull()?.takeIf { it.isAdmin }?.replyOptions.orEmpty()
        val unanswered = parts.takeLastWhile { it.isAdmin }.size
        return when {
            options.isNotEmpty() -> SuggestionFooter(SuggestionGroup("", options.map { ReplySuggestion(it, replyDispatcher) }))
            state.footerState is HiddenFooter && unanswered > 0 -> CounterFooter(Counter(unanswered))
            else -> EmptyFooter
        }
    }

    /**
     * Shows [text] and the uploaded [items] at once as being sent, then sends them as a reply, or as a
     * new conversation when there is none yet; the composer's uploads are cleared.
     */
    suspend fun sendMessage(text: String, items: List<TransferItem> = emptyList()) {
        val attachments = items.map { mapOf("id" to (it.currentStatus() as UploadStatus.Uploaded).id, "name" to it.uri.lastPathSegment) }
        if (items.isNotEmpty()) clearMediaUploadItems()
        send(PartBuilderHelper(MarkdownParser()).toBlocks(text) + listOfNotNull(attachments.takeIf { it.isNotEmpty() }?.let { mapOf("type" to "attachmentList", "attachments" to it) }))
    }

    /** Sends a previewed GIF as an image block. */
    suspend fun sendMedia(media: MediaPreview) = send(
        listOf(mapOf("type" to "image", "url" to media.url, "width" to media.width, "height" to media.height, "attribution" to media.attribution)),
    )

    private suspend fun send(blocks: List<*>, id: String = UUID.randomUUID().toString()) = container.messageSender.sendMessage(state, blocks, id)

    /** Sends a part whose send failed again, under its own id. */
    suspend fun resend(part: Part) {
        val id = part.clientAssignedUuid ?: return
        val pending = state.getValue().parts[id]?.takeIf { !it.isSending } ?: return
        send(pending.blocks, id)
    }

    /** Sends a reply option's text as the user's reply. */
    suspend fun sendReply(option: ReplyOption) = sendMessage(option.text.orEmpty())

    /** Puts a part's text on the clipboard. */
    suspend fun copyText(part: Part) = withContext(Dispatchers.Main) {
        container.application.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", partText(part)))
    }

    /** Sends a form field's value to the server for this conversation. */
    suspend fun submitAttribute(attribute: Attribute, value: String) {
        val conversationId = state.getValue().conversationId ?: return
        container.api.submitAttribute(conversationId, attribute.identifier, value)
    }

    /** Uploads the picked files; one over the config's limit shows the file-too-big dialog. */
    fun onMediaSelected(uris: List<Uri>) {
        val limit = uploads.config.attachmentSettings.maxUploadSizeText()
        for (item in uploads.upload(uris)) viewModelScope.launch {
            val status = item.statusState.flow.first { it is UploadFailedStatus || it is UploadStatus.Uploaded }
            if ((status as? UploadFailedStatus)?.error is FileTooLargeError) screenEvents.emit(FileTooBig(limit))
        }
    }

    // No microphone or transcription service runs here: a recording is only its state.
    fun startVoiceRecording() {
        voiceRecorder.state.value = TranscriptionStatus.Recording
    }

    fun stopVoiceRecordingAndTranscribe() = cancelVoiceRecording()

    fun cancelVoiceRecording() {
        voiceRecorder.state.value = TranscriptionStatus.Idle
    }

    fun onTranscribedTextConsumed() = cancelVoiceRecording()

    fun deleteMediaUploadItem(item: TransferItem) {
        uploads.items.setValue(uploads.items.getValue() - item)
        uploads.refreshStatus()
    }

    /** A failed upload is taken out and, unless it was refused for its size, uploaded again. */
    fun onFailedMediaUploadItem(item: TransferItem) {
        deleteMediaUploadItem(item)
        if ((item.currentStatus() as? UploadFailedStatus)?.error !is FileTooLargeError) uploads.upload(listOf(item.uri))
    }

    fun clearMediaUploadItems() {
        uploads.items.setValue(emptyList())
        uploads.refreshStatus()
    }

    interface Updates { val updates: EventStream }

    class MediaUploads(val items: StateFlow<List<TransferItem>>)

    class VoiceRecorder { val state = MutableStateFlow<TranscriptionStatus>(TranscriptionStatus.Idle) }

    /** The screen's effects (the file-too-big dialog, ...) and updates as its collectors take them. */
    private class ScreenEvents : ValueFlow, EventStream, Updates, ConversationScreenModel.Effects {
        private val events = MutableSharedFlow<Any?>()
        suspend fun emit(effect: Any?) = events.emit(effect)
        override val flow get() = this
        override val updates get() = this
        override val a get() = this

        @Suppress("UNCHECKED_CAST")
        override fun collect(collector: Any?, continuation: Continuation<*>): Any? =
            suspend { events.collect { (collector as FlowCollector<Any?>).emit(it) } }
                .startCoroutineUninterceptedOrReturn(continuation as Continuation<Nothing>)
    }
}
