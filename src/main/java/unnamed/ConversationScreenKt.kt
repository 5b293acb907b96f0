/*
 * Builds a conversation screen in Compose from a ConversationViewModel. ConversationScreen
 * collects the view model's message-list state and owns the screen-level overlays: a file-too-big
 * error, a media upload preview and a content sheet. It wraps each view model action in a
 * remembered handler and passes everything to ConversationContent. ConversationContent lays out a
 * Scaffold whose top bar, bottom bar and message list share one coroutine scope, one text input
 * state and one saveable sheet-visibility flag, and it shows a full-screen bottom sheet while that
 * flag is true. The remaining functions launch state-updating coroutines and map a NetworkState to
 * a snackbar.
 */
package unnamed

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import finance.clapp.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Reads the view model once per recomposition and hands ConversationContent stable, remembered
 * handlers, so a recomposition caused by a new list state does not create new lambda instances for
 * the unchanged callbacks.
 */
@Composable
internal fun ConversationScreen(
    viewModel: ConversationViewModel,
    modifier: Modifier,
    onNavigateUp: () -> Unit,
    onBottomBarClick: () -> Unit,
    onTitleClick: () -> Unit,
    onConversationResult: Function1<*, *>,
    onContentEvent: Function1<*, *>,
    onTitleEvent: Function1<*, *>,
    onLinkOpened: Function1<*, *>,
) {
    val context = LocalContext.current
    // Remembered so one host survives recompositions; the network-status effect and the Scaffold's
    // snackbar slot must share the same instance.
    val snackbarHostState = remember { SnackbarHostState() }
    // Converted to an ARGB Int here so it can serve as a plain remember key for the scroll-request
    // handler below.
    val themeColorArgb = LocalThemeColors.current.themeColor.toArgb()

    // rememberSaveable keeps the pair across configuration changes. The first element decides
    // whether the error is shown; the second is the text placed under the "limit" key of the
    // message template.
    @Suppress("UNCHECKED_CAST")
    val fileTooBigState =
        rememberSaveable(init = remember { ModuleConfigSupplier(4) }) as MutableState<Pair<Boolean, CharSequence>>
    // Plain remember, not saveable, so a pending preview is dropped when the activity is
    // recreated.
    val mediaPreviewState = remember { mutableStateOf<FetchOutcome?>(null) }
    // Also plain remember; a non-null value opens the content sheet further down.
    val articleState = remember { mutableStateOf<io.intercom.android.sdk.models.j?>(null) }

    @Suppress("UNCHECKED_CAST")
    val pendingMediaState = rememberSaveable(init = remember { ModuleConfigSupplier(5) }) as MutableState<Any?>
    // The result callback is remembered against pendingMediaState and viewModel, so the launcher
    // keeps delivering to the current view model. The same launcher is captured by
    // onInfoIconClicked below, which starts the picker.
    val mediaPickerLauncher = rememberLauncherForActivityResult(
        PickerContract(false, 7),
        remember(pendingMediaState, viewModel) { CaseLambda(20, viewModel, pendingMediaState) },
    )
    // Requests Int.MAX_VALUE as the initial first visible index, so the list opens at its end
    // rather than at item 0.
    val listState = rememberLazyListState(Int.MAX_VALUE)
    // Keyed on null, so the effect starts once when the screen enters composition and is never
    // restarted. If viewModel or context change later, remember builds a new block, but the
    // running coroutine keeps the old captures.
    LaunchedEffect(
        null,
        remember(viewModel, fileTooBigState, context) {
            SuspendBlock(
                viewModel,
                context,
                snackbarHostState,
                fileTooBigState,
                mediaPreviewState,
                articleState,
                null
            )
        },
    )
    // Keyed on null as well, so its setup runs once and its disposal runs only when the screen
    // leaves composition.
    DisposableEffect(null, remember { ScreenDisposableEffect(1) })

    // Error dialog for a picked file that exceeds the upload size limit
    if (fileTooBigState.value.first) {
        // The template is rebuilt on every recomposition while the dialog shows, so a changed
        // limit string is reflected immediately.
        val template = StringTemplate.from(context, R.string.intercom_file_too_big)
        template.put(fileTooBigState.value.second, "limit")
        val errorMessage = template.format().toString()
        val failedTitle = stringResource(R.string.intercom_failed_to_send)
        // Remembered per state object, so the snackbar receives the same dismiss callback across
        // recompositions.
        val resetFn = remember(fileTooBigState) { ResetAction(fileTooBigState, 8) }
        ErrorSnackbar(failedTitle, errorMessage, resetFn)
    }

    val mediaPreview = mediaPreviewState.value
    if (mediaPreview != null) {
        // Only a FailureOutcome carrying a non-null payload can be previewed; any other outcome
        // falls through to the reset below.
        val payload = (mediaPreview.result as? FailureOutcome)?.payload
        if (payload != null) {
            // Both preview actions are keyed on the outcome, so a new outcome gets fresh handlers
            // bound to it instead of the previous one.
            val onCrop = remember(viewModel, mediaPreview) { MediaPreviewAction(viewModel, mediaPreview, 0) }
            val onContentPreview = remember(viewModel, mediaPreview) { MediaPreviewAction(viewModel, mediaPreview, 1) }
            val onDismiss = remember { ResetAction(mediaPreviewState, 9) }
            MediaUploadPreview(payload, onCrop, onContentPreview, onDismiss)
        } else {
            // Writes state during composition. This schedules one more recomposition in which
            // mediaPreviewState is null and nothing is drawn, so an unusable outcome clears
            // itself.
            mediaPreviewState.value = null
        }
    }

    val article = articleState.value
    if (article != null) {
        // Keyed on the current article, so browsing acts on the item that opened the sheet.
        val onBrowseContent = remember(viewModel, article) { DispatchingLambda(3, viewModel, article) }
        val onDismiss = remember { ResetAction(articleState, 10) }
        ContentSheet(onBrowseContent, onDismiss)
    }

    // collectAsState triggers a recomposition of this function on every emission of
    // messageListState; .value unwraps the latest snapshot.
    val uiState = viewModel.messageListState.collectAsState().value

    if (uiState is LoadedMessageListState) {
        val networkState = uiState.networkState
        // Rebuilt whenever uiState changes, because the action captures the whole state object
        // along with the host and context.
        val onNetworkChange = remember(uiState, context, viewModel) {
            SnackbarAction(uiState, snackbarHostState, context, viewModel, null, 6)
        }
        // networkState is the only effect key, so the effect restarts only when the network state
        // changes; a new handler alone does not relaunch it. Restarting cancels the previous
        // coroutine, and any snackbar that coroutine is still showing goes away with it.
        LaunchedEffect(networkState, onNetworkChange)
    }
    val bottomBarEvents = viewModel.bottomBarEvents
    // Falls back to DefaultComposerMode until the list state is loaded, so the composer always has
    // a mode.
    val composerMode = if (uiState is LoadedMessageListState) uiState.composerMode else DefaultComposerMode
    val voiceRecordingState = viewModel.voiceRecorder.state
    // Method references are wrapped in remember keyed on viewModel so ConversationContent receives
    // the same instances across recompositions and can skip unchanged children.
    val startVoiceRecording = remember(viewModel) { viewModel::startVoiceRecording }
    val stopVoiceRecordingAndTranscribe = remember(viewModel) { viewModel::stopVoiceRecordingAndTranscribe }
    val cancelVoiceRecording = remember(viewModel) { viewModel::cancelVoiceRecording }
    val onTranscribedTextConsumed = remember(viewModel) { viewModel::onTranscribedTextConsumed }
    val deleteMediaUploadItem = remember(viewModel) { viewModel::deleteMediaUploadItem }
    val onFailedMediaUploadItem = remember(viewModel) { viewModel::onFailedMediaUploadItem }
    val clearMediaUploadItems = remember(viewModel) { viewModel::clearMediaUploadItems }
    val mediaUploadItems = viewModel.mediaUploads.items
    val mediaUploadStatus = viewModel.mediaUploadStatus
    // Several handlers share a wrapper class; the integer argument selects which case the wrapper
    // runs, so changing it rebinds that handler to a different behaviour.
    val onCtaClick = remember(viewModel) { EventDispatcher2(viewModel, 10) }
    val onAvatarClick = remember(viewModel) { EventDispatcher2(viewModel, 11) }
    val onRetry = remember(viewModel, context) { ContextEventDispatcher(15, viewModel, context) }
    val onBackClicked = remember(viewModel) { EventDispatcher2(viewModel, 0) }
    // Depends on the picker launcher and the pending-media state, not on the view model; the media
    // picker is started from here.
    val onInfoIconClicked = remember(pendingMediaState, mediaPickerLauncher) {
        CaseLambda(19, mediaPickerLauncher, pendingMediaState)
    }
    val onScrollToPositionRequested = remember(viewModel) { EventDispatcher2(viewModel, 1) }
    val onCardClicked = remember(viewModel) { EventDispatcher2Lambda(viewModel, 0) }
    // Also keyed on themeColorArgb, so a theme color change produces a handler with the new color.
    val onRequestScroll = remember(context, viewModel, themeColorArgb) {
        MediaLambda(viewModel, themeColorArgb, 0, context)
    }
    val onPartClicked = remember(viewModel) { EventDispatcher2Lambda(viewModel, 1) }
    val onCopyText = remember(viewModel) { EventDispatcher2Lambda(viewModel, 2) }
    val onOpenMessage = remember(viewModel) { EventDispatcher2Lambda(viewModel, 3) }
    val onActionTapped = remember(viewModel) { EventDispatcher2Lambda(viewModel, 4) }
    val onShowSheet = remember(viewModel) { EventDispatcher2(viewModel, 2) }
    val onAttachClicked = remember(viewModel) { EventDispatcher2(viewModel, 3) }
    val onCameraAvailable = remember(viewModel) { EventDispatcher2(viewModel, 4) }
    val onPollVoteOrEventSelected = remember(viewModel) { EventDispatcher2Lambda(viewModel, 5) }
    val onCloseSheetCallback = remember(viewModel) { EventDispatcher2(viewModel, 5) }
    val onDismissPreview = remember(viewModel) { EventDispatcher2(viewModel, 6) }
    val onMediaUploadLoading = remember(viewModel) { EventDispatcher2(viewModel, 7) }
    val onMediaUpload = remember(viewModel) { EventDispatcher2(viewModel, 8) }
    val onMediaUploadFailed = remember(viewModel) { EventDispatcher2(viewModel, 9) }
    // The only handler built from a caller-supplied callback rather than the view model.
    val onDone = remember(onLinkOpened) { ActionLambda(1, onLinkOpened) }
    val onContentItemClick = remember(viewModel) { EventDispatcher2Lambda(viewModel, 6) }
    val onReportClicked = remember(viewModel) { NetworkLambda(viewModel, 0) }
    val onBroadcastSelected = remember(viewModel) { EventDispatcher2Lambda(viewModel, 7) }
    val onMarkAsReadClicked = remember(viewModel) { NetworkLambda(viewModel, 1) }

    // Every callback passed here is remembered above, except the caller-supplied callbacks passed
    // straight through.
    ConversationContent(
        modifier = modifier,
        state = uiState,
        snackbarHostState = snackbarHostState,
        onCtaClick = onCtaClick,
        onAvatarClick = onAvatarClick,
        onRetry = onRetry,
        onBackClicked = onBackClicked,
        onInfoIconClicked = onInfoIconClicked,
        onScrollToPositionRequested = onScrollToPositionRequested,
        onCardClicked = onCardClicked,
        onRequestScroll = onRequestScroll,
        onPartClicked = onPartClicked,
        onCopyText = onCopyText,
        onOpenMessage = onOpenMessage,
        onNavigateUp = onNavigateUp,
        onActionTapped = onActionTapped,
        onBottomBarClick = onBottomBarClick,
        onShowSheet = onShowSheet,
        onAttachClicked = onAttachClicked,
        onCameraAvailable = onCameraAvailable,
        onPollVoteOrEventSelected = onPollVoteOrEventSelected,
        onCloseSheetCallback = onCloseSheetCallback,
        onTitleClick = onTitleClick,
        onConversationResult = onConversationResult,
        onTitleEvent = onTitleEvent,
        onContentEvent = onContentEvent,
        onDismissPreview = onDismissPreview,
        onMediaUploadLoading = onMediaUploadLoading,
        onMediaUpload = onMediaUpload,
        onMediaUploadFailed = onMediaUploadFailed,
        onDone = onDone,
        listState = listState,
        onContentItemClick = onContentItemClick,
        onReportClicked = onReportClicked,
        onBroadcastSelected = onBroadcastSelected,
        bottomBarEvents = bottomBarEvents,
        onMarkAsReadClicked = onMarkAsReadClicked,
        composerMode = composerMode,
        voiceRecordingState = voiceRecordingState,
        startVoiceRecording = startVoiceRecording,
        stopVoiceRecordingAndTranscribe = stopVoiceRecordingAndTranscribe,
        cancelVoiceRecording = cancelVoiceRecording,
        onTranscribedTextConsumed = onTranscribedTextConsumed,
        deleteMediaUploadItem = deleteMediaUploadItem,
        onFailedMediaUploadItem = onFailedMediaUploadItem,
        clearMediaUploadItems = clearMediaUploadItems,
        mediaUploadItems = mediaUploadItems,
        mediaUploadStatus = mediaUploadStatus,
    )
}

/**
 * Holds the screen-local UI state: the sheet flag, text input, keyboard and focus access, and one
 * coroutine scope shared by all slots. It places the state and callbacks into the Scaffold's top
 * bar, bottom bar, snackbar host and content slots.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ConversationContent(
    modifier: Modifier,
    state: MessageListState,
    snackbarHostState: SnackbarHostState,
    onCtaClick: Function1<*, *>,
    onAvatarClick: Function1<*, *>,
    onRetry: Function2<*, *, *>,
    onBackClicked: Function1<*, *>,
    onInfoIconClicked: Function1<*, *>,
    onScrollToPositionRequested: Function1<*, *>,
    onCardClicked: () -> Unit,
    onRequestScroll: Function1<*, *>,
    onPartClicked: () -> Unit,
    onCopyText: () -> Unit,
    onOpenMessage: () -> Unit,
    onNavigateUp: () -> Unit,
    onActionTapped: () -> Unit,
    onBottomBarClick: () -> Unit,
    onShowSheet: Function1<*, *>,
    onAttachClicked: Function1<*, *>,
    onCameraAvailable: Function1<*, *>,
    onPollVoteOrEventSelected: () -> Unit,
    onCloseSheetCallback: Function1<*, *>,
    onTitleClick: () -> Unit,
    onConversationResult: Function1<*, *>,
    onTitleEvent: Function1<*, *>,
    onContentEvent: Function1<*, *>,
    onDismissPreview: Function1<*, *>,
    onMediaUploadLoading: Function1<*, *>,
    onMediaUpload: Function1<*, *>,
    onMediaUploadFailed: Function1<*, *>,
    onDone: Function1<*, *>,
    listState: LazyListState,
    onContentItemClick: () -> Unit,
    onReportClicked: Function2<*, *, *>,
    onBroadcastSelected: () -> Unit,
    bottomBarEvents: SharedFlow<*>,
    onMarkAsReadClicked: Function2<*, *, *>,
    composerMode: ComposerMode,
    voiceRecordingState: StateFlow<*>,
    startVoiceRecording: () -> Unit,
    stopVoiceRecordingAndTranscribe: () -> Unit,
    cancelVoiceRecording: () -> Unit,
    onTranscribedTextConsumed: () -> Unit,
    deleteMediaUploadItem: Function1<*, *>,
    onFailedMediaUploadItem: Function1<*, *>,
    clearMediaUploadItems: () -> Unit,
    mediaUploadItems: StateFlow<*>,
    mediaUploadStatus: StateFlow<*>,
) {
    val context = LocalContext.current
    // One scope shared by the sheet, top bar, bottom bar and content. Coroutines launched through
    // it are cancelled when ConversationContent leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // A single text input state is passed to both the top bar and the bottom bar, so both work on
    // the same text.
    val textInputState = rememberTextInputState()
    val focusManager = LocalFocusManager.current

    // Saveable flag read and written by the sheet, top bar, bottom bar and content; true composes
    // the modal sheet below.
    @Suppress("UNCHECKED_CAST")
    val isSheetVisible = rememberSaveable(init = remember { ModuleConfigSupplier(6) }) as MutableState<Boolean>
    // Attachment results are forwarded through a wrapper around onMarkAsReadClicked. The launcher
    // is passed to both bars so either can start the picker.
    val attachmentLauncher = rememberLauncherForActivityResult(
        PickerContract(4),
        remember(onMarkAsReadClicked) { PagerAction(onMarkAsReadClicked, 0) },
    )
    // With skipPartiallyExpanded set, the sheet opens straight to full height and has no
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // 40 dp converted to pixels at the current density; at density 2.75 this is 110 px.
    val typingAreaHeight = with(LocalDensity.current) { 40.dp.toPx() }
    val configuration = LocalConfiguration.current
    // Strictly greater than 1.0, so the default font scale of 1.0 counts as not increased.
    val isFontScaleIncreased = configuration.fontScale > 1.0f
    // 2 is Configuration.ORIENTATION_LANDSCAPE.
    val isLandscapeMode = configuration.orientation == 2

    // Restarts when listState or either flag changes. typingAreaHeight and onMediaUpload are
    // captured but are not keys, so a new density alone does not restart the running effect.
    LaunchedEffect(
        listState,
        isFontScaleIncreased,
        isLandscapeMode,
        remember(onMediaUpload, listState, typingAreaHeight, isLandscapeMode, isFontScaleIncreased) {
            FontScaleLambda(listState, typingAreaHeight, onMediaUpload, isLandscapeMode, isFontScaleIncreased, null)
        },
    )

    // The sheet exists in composition only while the flag is true. Setting the flag to false
    // removes it without an exit animation unless the dismiss path hides sheetState first.
    if (isSheetVisible.value) {
        val colors = LocalThemeColors.current
        ModalBottomSheet(
            onDismissRequest = remember(coroutineScope, isSheetVisible) {
                SheetDismissAction(coroutineScope, isSheetVisible, 0)
            },
            modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            containerColor = colors.background.color,
        ) {
            ConversationBody(
                state,
                coroutineScope,
                isSheetVisible,
                onRequestScroll,
                onDismissPreview,
                onInfoIconClicked,
                onScrollToPositionRequested,
            )
        }
    }

    Box {
        val density = LocalDensity.current
        val colors = LocalThemeColors.current
        // windowInsetsPadding(WindowInsets.ime) shrinks the whole Scaffold by the keyboard height,
        // keeping the bottom bar above the soft keyboard. The background is drawn before that
        // padding, so it still fills the area behind the keyboard.
        Scaffold(
            modifier = modifier
                .background(colors.background.color, RectangleShape)
                .windowInsetsPadding(WindowInsets.ime),
            topBar = {
                SheetContent(
                    state,
                    onNavigateUp,
                    onOpenMessage,
                    keyboardController,
                    coroutineScope,
                    textInputState,
                    isSheetVisible,
                    onTitleClick,
                    onTitleEvent,
                    onMediaUploadLoading,
                    attachmentLauncher,
                    context,
                    onMarkAsReadClicked,
                )
            },
            bottomBar = {
                ListContent(
                    state,
                    focusManager,
                    keyboardController,
                    onRetry,
                    coroutineScope,
                    listState,
                    onBackClicked,
                    onCardClicked,
                    isSheetVisible,
                    onBottomBarClick,
                    onCopyText,
                    onPartClicked,
                    textInputState,
                    onMediaUploadLoading,
                    onDone,
                    onContentItemClick,
                    onPollVoteOrEventSelected,
                    bottomBarEvents,
                    voiceRecordingState,
                    startVoiceRecording,
                    stopVoiceRecordingAndTranscribe,
                    cancelVoiceRecording,
                    onTranscribedTextConsumed,
                    deleteMediaUploadItem,
                    onFailedMediaUploadItem,
                    clearMediaUploadItems,
                    attachmentLauncher,
                    mediaUploadItems,
                    onMarkAsReadClicked,
                )
            },
            snackbarHost = { SnackbarKey(snackbarHostState) },
            content = { contentPadding ->
                MessageContent(
                    contentPadding,
                    state,
                    onActionTapped,
                    mediaUploadItems,
                    mediaUploadStatus,
                    listState,
                    onCtaClick,
                    onAvatarClick,
                    onShowSheet,
                    onAttachClicked,
                    onCameraAvailable,
                    onCloseSheetCallback,
                    onTitleClick,
                    onContentEvent,
                    onDone,
                    onReportClicked,
                    keyboardController,
                    coroutineScope,
                    textInputState,
                    isSheetVisible,
                    onBroadcastSelected,
                    density,
                    onMediaUploadFailed,
                )
            },
        )
    }
}

/**
 * Returns as soon as the coroutine is launched; the state change happens later on the scope's
 * dispatcher and is dropped if the scope is cancelled first.
 */
fun launchStateUpdate(coroutineScope: CoroutineScope, state: MutableState<*>) {
    coroutineScope.launch(block = StateUpdateBlock(state, null, 0))
}

fun hideKeyboardAndLaunchUpdate(
    keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    coroutineScope: CoroutineScope,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
) {
    // Hides the keyboard synchronously before the update is launched; a null controller skips the
    // hide, and the update still runs.
    keyboardController?.hide()
    coroutineScope.launch(block = DualStateUpdateBlock(firstState, secondState, null, 2))
}

/**
 * Suspends for as long as a snackbar stays on screen, so a caller that runs it per state change
 * should expect earlier calls to be cancelled.
 */
suspend fun showNetworkStatusSnackbar(
    state: NetworkState,
    snackbarHostState: SnackbarHostState,
    context: Context,
    onConnectedShown: EventDispatcher2Lambda,
) {
    when (state) {
        // Idle shows nothing and returns immediately.
        NetworkState.Idle -> Unit
        NetworkState.Disconnected -> {
            val message = context.getString(R.string.intercom_no_network_connection)
            // An indefinite snackbar never times out: this call returns only when the user
            // dismisses it or the calling coroutine is cancelled.
            snackbarHostState.showSnackbar(message = message, duration = SnackbarDuration.Indefinite)
        }
        NetworkState.Connected -> {
            val message = context.getString(R.string.intercom_connected)
            // Kotlin's uppercase() is locale-invariant, so the label's casing does not follow the
            // device locale.
            val actionLabel = context.getString(R.string.intercom_dismiss).uppercase()
            snackbarHostState.showSnackbar(message = message, actionLabel = actionLabel, duration = SnackbarDuration.Long)
            // Runs only after the snackbar ends through timeout, dismissal or its action. If the
            // coroutine is cancelled while the snackbar is visible, showSnackbar throws and this
            // callback is skipped.
            onConnectedShown()
        }
    }
}
