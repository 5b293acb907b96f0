/*
 * Routes each collected value to one of many handlers, chosen by the fixed `kind`, and casts
 * `target` to the type that handler needs. Most branches update a state holder, view model,
 * channel or system service. Some dispatch work onto coroutines. A few ignore values they do not
 * recognise. `kind` and `target` must agree: a mismatched pair fails with a ClassCastException on
 * the first emission, not at construction. Both convenience constructors set `kind` for you, so
 * only the primary constructor can create a mismatched pair.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import finance.clapp.app.R
import io.intercom.android.sdk.survey.ui.IntercomSurveyActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.ClosedSendChannelException

/**
 * `kind` selects the `emit` branch. Values 0 to 26 have their own branches, and any other value
 * falls through to the stream-relay branch at the end.
 */
class ActionEmitter(@JvmField val target: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {

    /**
     * A bare channel always gets kind 9, which forwards every value unchanged with `send`.
     */
    constructor(target: SendChannel<Any?>) : this(target, 9)

    /**
     * A Context gets kind 13, which shows the Intercom activation message.
     */
    constructor(target: Context) : this(target, 13)

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Only the IntercomSignalEvent marker launches the controller task on its scope. Any
            // other value is ignored.
            0 -> if (value == IntercomSignalEvent) {
                val controller = target as IntercomController
                CoroutineLauncher.launch(
                    controller.scope,
                    null,
                    null,
                    IntercomTask(controller, null, 0),
                    3
                )
            }

            1 -> {
                val imeManager = target as ImeManager
                // Stylus handwriting needs API 34 or higher. On older devices the value is
                // consumed and nothing happens.
                if (Build.VERSION.SDK_INT >= 34) {
                    imeManager.requireImm().startStylusHandwriting(imeManager.view as View)
                }
            }
            2 -> { val imeManager = target as ImeManager
       imeManager.refresh() }
            3 -> {
                val holder = target as LayoutInfoHolder
                // The new layout is stored before `notify` runs, so anyone woken by the
                // notification reads the updated value.
                holder.current = value as LayoutInfo
                (target as LayoutInfoHolder).updates.notify(Unit)
            }
            4 -> { val event = value as IntercomConversationEvent
                val viewModel = target as RatingViewModel
                val conversation = event.conversation
                val uiState = viewModel.uiState
                val current = uiState.value
                // The reply reference is attached only while the form shows a Sad rating. In any
                // other state, or with any other mood, the conversation event is dropped.
                if (current is RatingContent && current.selection.mood == RatingMood.Sad) {
                    uiState.updateState(null, current.copy(form = current.form.copy(reply = ConversationRef(conversation.id))))
                } }
            5 -> {
                val event = value as BackGestureEvent
                (target as BackGestureStateHolder).state.value = BackGestureState(event.touchX, event.touchY, event.progress, when (event.swipeEdge) {
                    0 -> SwipeEdge.Left
                    1 -> SwipeEdge.Right
                    else -> SwipeEdge.None
                })
            }
            6 -> {
                val event = value as BackGestureEvent
                (target as ProgressAnimatable).snapTo(BackProgressEasing.curve.transform(event.progress))
            }
            7 -> {
                emitIndexed(value as IndexedValue<*>)
            }
            8 -> { val event = value as ScreenEvent
                val viewModel = target as ScreenViewModel
                // Content and error events both replace the screen state. Close emits a one-shot
                // signal. Any other ScreenEvent subtype is ignored.
                if (event is ScreenContentEvent) {
                    viewModel.state.updateState(null, event)
                } else if (event is ScreenErrorEvent) {
                    viewModel.state.updateState(null, event)
                } else if (event is ScreenCloseEvent) {
                    viewModel.closeEvents.emit(Unit)
                } }
            9 -> {
                (target as SendChannel<Any?>).send(value)
            }
            10 -> {
                val value1 = value as ItemEvent
                if (value1 is ItemSelectedEvent) {
                    (target as ItemViewModel).selectedEvent = value1
                }
            }
            11 -> {
                val imeManager = (target as CursorAnchorMonitor).imeManager
                imeManager.imm().updateCursorAnchorInfo(
                    imeManager.view as View,
                    value as CursorAnchorInfo
                )
            }
            12 -> {
                val coordinator = target as RefreshCoordinator
                // A refresh is forced only when the connection is not already pending, so repeated
                // emissions during a pending connection start no extra refresh.
                if (coordinator.connection.state() !is PendingState) {
                    coordinator.refresh(true)
                }
            }
            13 -> {
                showActivatedMessage(value as IntercomStatusEvent)
            }
            14 -> {
                // A non-CLOSE effect throws instead of being ignored, so adding a new SurveyEffect
                // value needs a branch here.
                if (value as SurveyEffect == SurveyEffect.CLOSE) {
                    val activity = target as IntercomSurveyActivity
                    activity.finish()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            15 -> {
                val progress = value as AssetLoadProgress
                val controller = (target as AppLoaderObserver).controller
                val asset = progress.asset
                // The counts are nested under an "assetInfo" key so that one log line carries the
                // asset name with its success, failure and total counts. The asset key is passed
                // separately.
                val assetInfo = mapOf(
                    "assetInfo" to mapOf(
                        "name" to asset.name,
                        "successfulAssetCount" to progress.successfulCount,
                        "failedAssetCount" to progress.failedCount,
                        "totalAssetCount" to progress.totalCount
                    )
                )
                (controller.delegate as UpdatesDelegate).logger.info("AppController appLoaderTask didLoadAsset: $assetInfo",
                    ErrorCode.None
                    , null, asset.key)
            }
            16 -> {
                // Any Number is accepted. For example, an Int 3 becomes 3.0f before it is written.
                val f = (value as Number).toFloat()
                (target as FloatStateOwner).state.update(f)
            }
            17 -> {
                (target as UpdateForwarder).receiver.accept(value as ItemUpdate)
            }
            18 -> {
                sendToChannel(value as RelayEvent)
            }
            19 -> {
                val signalChannel = target as SignalChannel
                signalChannel.signal(Unit)
            }
            20 -> {
                if (value is PressRelease) {
                    val function0 = target as Function0<*>
                    function0.invoke()
                }
            }
            21 -> {
                val counter = target as IntState
                // The counter tracks active interactions. Press and DragStart add one.
                // PressRelease, DragStop and PressCancel subtract one. For example, a press
                // followed by a release nets 0, and other values leave the counter alone.
                if (value !is Press && value !is DragStart) {
                    if (value is PressRelease || value is DragStop || value is PressCancel) {
                        val state = counter as SnapshotIntState
                        state.writeValue(state.readValue() - 1)
                    }
                } else {
                    val state = counter as SnapshotIntState
                    state.writeValue(state.readValue() + 1)
                }
            }
            22 -> {
                val configuration = value as RemoteConfiguration
                val consumer = target as ConfigConsumer
                consumer.configuration = configuration
                // The flag is cleared before `reset` runs, and the new configuration is already
                // stored, so the reset sees the fresh configuration. The reload then runs on every
                // emission, whether or not a reset happened.
                if (consumer.pendingReset) {
                    consumer.pendingReset = false
                    consumer.reset()
                }
                consumer.reload(configuration.content.data, ReloadReason.GENERAL)
            }
            23 -> {
                (target as InputViewModel).loading.value = false
            }
            24 -> {
                val model = target as QueryViewModel
                model.search(model.query)
            }
            25 -> {
                (target as EffectViewModel).effects.emit(DismissEffect)
            }
            26 -> {
                (target as CountListener).onCountUpdate((value as Set<*>).size)
            }
            else -> {
                val event = value as StreamEvent
                val relay = target as StreamRelay
                // Both the handle replacement and the dispatch happen under the relay lock. An
                // opened event is re-wrapped around a new StreamHandle, and that handle becomes
                // `currentHandle` before listeners receive it.
                synchronized(relay.lock) {
                    if (event is StreamOpenedEvent) {
                        val handle = StreamHandle(event.payload as StreamSource)
                        relay.currentHandle = handle
                        relay.dispatch(StreamOpenedEvent(handle))
                    } else {
                        relay.dispatch(event)
                    }
                }
            }
        }
    }

    suspend fun showActivatedMessage(event: IntercomStatusEvent) {
        val context = target as Context
        // When the configuration is disabled, nothing is logged or dispatched. Exceptions thrown
        // by the main-dispatcher task are caught and not rethrown.
        if (event.status.config.isEnabled()) {
            val string = context.getString(R.string.intercom_android_activated_message)
            AppLog.tree.info(string)
            try {
                CoroutineBuilders.withContext(MainDispatcher.dispatcher, IntercomTask(context, null, 5))
            } catch (e: Exception) {
                e.message
            }
        }
    }

    suspend fun sendToChannel(event: RelayEvent) {
        try {
            (target as EventRelay).channel.send(event)
        } catch (e: ClosedSendChannelException) {
            // A closed channel drops the event.
        }
    }

    /**
     * The value goes to the shared flow first. The consumer runs only after that `emit` returns,
     * so a suspended flow delays the consumer.
     */
    suspend fun emitIndexed(value: IndexedValue<*>) {
        val forwarder = target as IndexedForwarder
        val flow = forwarder.flow as SharedEventFlow
        flow.emit(value)
        val consumer = forwarder.consumer as IndexedConsumer
        consumer.consume(value)
    }
}
