/*
 * Packs many suspend bodies into one class. Each instance is a two-argument suspend function whose
 * caseIndex picks the body invokeSuspend runs, and receiver and argument carry that body's inputs.
 * A caller reaches a body through invoke, which builds a fresh instance through create or a direct
 * constructor and runs invokeSuspend on it. Later resumptions call invokeSuspend again on that
 * same instance. Each body is a state machine keyed on resumeLabel: 0 starts the work, 1 or 2
 * marks the suspension point to resume from, and a label the body does not use fails as an illegal
 * resume. Bodies that loop over a channel keep their iterator in receiver so it survives
 * suspension, and the replay queue body starts case 22 instances to request delayed flushes.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.camera.core.Logger
import io.intercom.android.sdk.models.Ticket
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda shared by several call sites; [caseIndex] selects which body runs.
 */
class BackgroundTaskContinuation : ReplayCoroutine, Function2<Any?, Any?, Any?> {
    /**
     * Records where a suspended body should resume. 0 means the body has not started. Each body
     * sets it just before a suspending call, so the next invokeSuspend skips straight to handling
     * that call's result.
     */
    @JvmField
    var resumeLabel = 0

    /**
     * Fixed for each instance and copied into every instance create builds. Values outside 0..22
     * become 23, which invokeSuspend's else branch treats as the replay queue loop.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Mutable because it has two roles. For some cases it is the first input, taken from invoke's
     * value. For the channel loops in cases 3, 21 and the else branch it is the iterator saved
     * across each suspension.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * The second input, fixed at construction and carried over unchanged by create. Each body
     * casts it to the type it needs, so an argument of the wrong type fails with
     * ClassCastException on first run.
     */
    @JvmField
    val argument: Any?

    constructor(receiver: Any?, argument: Any?, continuation: Continuation<*>?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Leaves receiver null so the caller can fill it from invoke's value, or so a channel loop can
     * later store its iterator there.
     */
    constructor(argument: Any?, continuation: Continuation<*>?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.argument = argument
    }

    /**
     * Builds the fresh instance that actually runs. Example: caseIndex 9 lands in the first
     * branch, so value becomes the new receiver. caseIndex 5 lands in the 0..22 branch, so it
     * keeps this instance's receiver and ignores value.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<*> {
        return when (caseIndex) {
            // Cases that take their receiver from the value passed in, such as a scope or emitter
            // supplied by the caller.
            1, 8, 9, 12, 22 -> {
                val task = BackgroundTaskContinuation(argument, continuation, caseIndex)
                task.receiver = value
                task
            }
            // These bodies build their own iterator from argument, so they start with an empty
            // receiver.
            3, 21 -> BackgroundTaskContinuation(argument, continuation, caseIndex)
            in 0..22 -> BackgroundTaskContinuation(receiver, argument, continuation, caseIndex)
            else -> BackgroundTaskContinuation(argument, continuation, 23)
        }
    }

    /**
     * Each branch builds a new instance instead of running on this one, so one
     * BackgroundTaskContinuation can be started many times, each run with its own resumeLabel.
     * Apart from the cases that force COROUTINE_SUSPENDED, invoke returns what invokeSuspend
     * returns: COROUTINE_SUSPENDED or the body's final value.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val continuation = completion as Continuation<*>
        return when (caseIndex) {
            // These cases always report COROUTINE_SUSPENDED to the caller, even if the body ran to
            // completion without suspending. Cases 11 and 15 pass through create's copy-receiver
            // branch, so value is dropped for them.
            1, 8, 11, 12, 15 -> {
                (create(value, continuation) as BackgroundTaskContinuation).invokeSuspend(Unit)
                SuspendState.COROUTINE_SUSPENDED
            }
            // Case 21 ignores value and starts with a null receiver. The receiver slot is reserved
            // for the saved channel cursor.
            21 -> BackgroundTaskContinuation(argument, continuation, 21).invokeSuspend(Unit)
            // Built directly rather than through create, but with the same effect as create's
            // first branch: value becomes the receiver, which the body checks for being an active
            // scope.
            22 -> {
                val task = BackgroundTaskContinuation(argument, continuation, 22)
                task.receiver = value
                task.invokeSuspend(Unit)
            }
            in 0..20 -> (create(value, continuation) as BackgroundTaskContinuation).invokeSuspend(Unit)
            else -> BackgroundTaskContinuation(argument, continuation, 23).invokeSuspend(Unit)
        }
    }

    /**
     * Runs or resumes the body chosen by caseIndex. On the first call (label 0) it rethrows any
     * failure carried in result and starts the work. On a resumed call it rethrows a failed result
     * from the awaited call, or uses result as that call's return value.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            // Collects the receiver flow with a ForwardingCollector wrapping the argument sink. It
            // returns Unit when collect finishes without suspending, or when resumed after it.
            0 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val source = receiver as ValueFlow
                    val collector = ForwardingCollector(argument as ValueSink, 1)
                    // The label is set before the call, so if collect suspends, the resume lands
                    // in the label-1 branch, which only checks the result.
                    resumeLabel = 1
                    if (source.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Collects the argument shared flow with a collector holding a counter that starts at
            // 0 and the receiver emitter. A resume at label 1 always throws, so this body never
            // completes normally.
            1 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label == 1) {
                        throw CoroutineUtils.resumeError(result)
                    }
                    FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.throwOnFailure(result)
                val emitter = receiver as EmissionCollector
                val counter = IntHolder(0)
                val flow = argument as SharedEventFlow
                val collector = CollectorLambda(counter, emitter)
                resumeLabel = 1
                // The return value of collect is ignored: whether or not it suspended, the body
                // reports COROUTINE_SUSPENDED.
                flow.collect(collector, this)
                return suspended
            }

            // Loads a remote update and turns the outcome into an update check state: IDLE when
            // there is no update entity and the directive is not a ReplacementDirective,
            // NEW_UPDATE_LOADED otherwise. Any failure is logged and also ends in IDLE.
            2 -> {
                val controller = argument as UpdatesController
                val stateListener = controller.stateListener
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                var loaded: Any? = null
                var failure: Exception? = null
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultUtils.throwOnFailure(result)
                        loaded = result
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    try {
                        val loader = receiver as RemoteUpdateTask
                        val callback = UpdatesCallback(controller, 7)
                        resumeLabel = 1
                        loaded = loader.load(callback, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                if (failure == null) {
                    try {
                        val loadResult = loaded as UpdateLoadResult
                        // Example: a result with a null updateEntity and a directive of any other
                        // type gives IDLE. The same result with a ReplacementDirective gives
                        // NEW_UPDATE_LOADED.
                        val state = if (loadResult.updateEntity == null && loadResult.directive !is ReplacementDirective) {
                            UpdateCheckState.IDLE
                        } else {
                            UpdateCheckState.NEW_UPDATE_LOADED
                        }
                        // The controller field is written before the listener is notified, so a
                        // listener that reads the controller sees the new state.
                        controller.updateState = state
                        stateListener.onStateChanged(state)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // Failures from the load and from applying its result both reach this branch, so a
                // bad result cast is reported the same way as a failed load.
                if (failure != null) {
                    val logger = controller.logger
                    val code = UpdatesErrorCode.UpdateFailedToLoad
                    val launched = controller.launchedUpdate()
                    var updateId: String? = null
                    if (launched != null) {
                        // The id is lowercased with the root locale so the logged value does not
                        // depend on the device locale. With no launched update, null is logged as
                        // the id.
                        updateId = launched.updateId.toString().lowercase(Locale.ROOT)
                    }
                    logger.error("UpdatesController loadRemoteUpdate onFailure", failure, code, updateId)
                    controller.updateState = UpdateCheckState.IDLE
                    stateListener.onStateChanged(UpdateCheckState.IDLE)
                }
                return Unit
            }

            // Drains the processor's channel one event at a time. It awaits process for each event
            // before asking for the next, so events are handled strictly in order, and it returns
            // Unit once hasNext answers false.
            3 -> {
                val processor = argument as EventProcessor
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                var cursor: ChannelCursor?
                var hasNext: Any? = null
                // Drives the loop: 0 asks hasNext, 1 consumes the answer and processes one event,
                // and 2, reached after processing finishes, loops back to 0.
                var state: Int
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // On resume the iterator comes back from receiver, where states 0 and 1
                        // stored it before each suspension. Without that store the loop would lose
                        // its place in the channel.
                        cursor = receiver as ChannelCursor?
                        ResultUtils.throwOnFailure(result)
                        state = 2
                    } else {
                        cursor = receiver as ChannelCursor?
                        ResultUtils.throwOnFailure(result)
                        // A resume at label 1 means hasNext suspended, so result holds its Boolean
                        // answer.
                        hasNext = result
                        state = 1
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val channel = processor.channel as ReceiveChannel<*>
                    cursor = EventChannelIterator(channel)
                    state = 0
                }
                while (true) {
                    when (state) {
                        0 -> {
                            // Stored before every suspending call because the local cursor does
                            // not survive a return of COROUTINE_SUSPENDED.
                            receiver = cursor
                            resumeLabel = 1
                            val iterator = cursor as EventChannelIterator
                            hasNext = iterator.hasNext(this)
                            if (hasNext === suspended) {
                                return suspended
                            }
                            state = 1
                        }
                        1 -> {
                            if (!(hasNext as Boolean)) {
                                return Unit
                            }
                            val iterator = cursor as EventChannelIterator
                            cursor = iterator
                            val event = iterator.next() as ProcessorEvent
                            receiver = cursor
                            resumeLabel = 2
                            if (EventProcessor.process(processor, event, this) === suspended) {
                                return suspended
                            }
                            state = 2
                        }
                        else -> state = 0
                    }
                }
            }

            // Awaits every deferred in the receiver list and returns the awaited value. When debug
            // logging is enabled for the tag, it logs before and after the wait.
            4 -> {
                val requestSource = argument
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                val awaited: Any?
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    awaited = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The check wraps the Log.d call, so the message string is only built when
                    // debug logging is on.
                    if (Logger.isDebugEnabled("CXCP")) {
                        Log.d(
                            "CXCP",
                            "StillCaptureRequestControl: Waiting for deferred list from $requestSource"
                        )
                    }
                    val deferredList = receiver as List<*>
                    resumeLabel = 1
                    // On a resume at label 1 the value from awaitAll arrives as result, so both
                    // paths end with the same awaited value.
                    awaited = ErrorReporter.awaitAll(deferredList, this)
                    if (awaited === suspended) {
                        return suspended
                    }
                }
                if (Logger.isDebugEnabled("CXCP")) {
                    Log.d(
                        "CXCP",
                        "StillCaptureRequestControl: Waiting for deferred list from $requestSource done"
                    )
                }
                return awaited
            }

            // Observes the receiver reader function as a snapshot flow and collects it into the
            // argument state with a StateUpdateCollector.
            5 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val reader = receiver as Function0<*>
                    val flow = SnapshotFlows.observe(ReadingLambda(9, reader))
                    val collector = StateUpdateCollector(argument as MutableValueState, 2)
                    resumeLabel = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Applies the argument config to the receiver model, launches a refresh task with the
            // model's dispatcher, restarts the refresher, then emits a RefreshEvent. Only the
            // emit's result is checked for suspension, so the earlier steps finish before the body
            // can suspend.
            6 -> {
                val model = receiver as ScreenModel
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    ScreenModel.applyConfig(model, argument as SessionConfig)
                    val dispatcher = model.dispatcher
                    val refreshTask = ScreenRefreshTask(model, null)
                    CoroutineLaunchers.launch(GlobalJobScope.INSTANCE, dispatcher, null, refreshTask, 2)
                    model.refresher.restart()
                    val events = model.events
                    resumeLabel = 1
                    if (events.emit(RefreshEvent.INSTANCE, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Joins the receiver job, then runs the argument action. Label 1 resumes after the
            // join and goes on to the action; label 2 resumes after the action and returns Unit at
            // once.
            7 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultUtils.throwOnFailure(result)
                            return Unit
                        }
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val job = receiver as JoinableJob
                    resumeLabel = 1
                    if (job.join(this) === suspended) {
                        return suspended
                    }
                }
                val action = argument as PendingAction
                // Set before the action, so a resume after the action suspends returns at the
                // label-2 check instead of running the action again.
                resumeLabel = 2
                if (action.run(this) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Starts a text input session in the receiver scope. It passes the node's field and
            // layout state, keyboard options turned into IME options for single or multi line, an
            // IME action reference back to the node, and the node's receive-content config and
            // view settings. A resume at label 1 throws, so the session only ends by an exception.
            8 -> {
                val node = argument as TextInputNode
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label == 1) {
                        throw CoroutineUtils.resumeError(result)
                    }
                    FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.throwOnFailure(result)
                val sessionScope = receiver as TextInputSessionScope
                val fieldState = node.fieldState
                val layoutState = node.layoutState
                val options = node.keyboardOptions.toImeOptions(node.singleLine)
                val imeAction = FunctionReferenceAdapter(
                    1, node, TextInputNode::class.java, "onImeActionPerformed",
                    "onImeActionPerformed-KlQnJC8(I)Z", 8, 2
                )
                val nodeLambda = NodeLambda(node, 12)
                val contentConfig = node.receiveContentConfig
                val viewSettings = NodeLocals.currentValueOf(node, LocalKeys.viewSettings) as ViewSettings
                val nodeCallback = NodeCallback(node, 7)
                resumeLabel = 1
                TextInputSessions.start(
                    sessionScope, fieldState, layoutState, options, imeAction, nodeLambda,
                    contentConfig, viewSettings, nodeCallback, this
                )
                // The start call's return is discarded and COROUTINE_SUSPENDED is returned in
                // every case.
                return suspended
            }

            // Observes the argument node as a snapshot flow and collects it with a collector that
            // is given both the node and the receiver scope.
            9 -> {
                val node = argument as ObservedNode
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = receiver as CoroutineScope
                    val flow = SnapshotFlows.observe(SourceLambda(node, 9))
                    val collector = CollectorLambda(22, node, scope)
                    resumeLabel = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Sends an update for the argument ticket's id, with an empty body, through the
            // receiver view model's ticket service. It returns Unit once the call completes.
            10 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val repository = (receiver as TicketViewModel).ticketRepository
                    val ticketId = (argument as Ticket).id
                    resumeLabel = 1
                    if ((repository.service as TicketService).update(ticketId, EmptyBody.create(), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Collects the receiver view model's composer events with an ActionCollector wrapping
            // the argument handler. Like case 1, it never finishes normally and always reports
            // COROUTINE_SUSPENDED.
            11 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label == 1) {
                        throw CoroutineUtils.resumeError(result)
                    }
                    FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.throwOnFailure(result)
                val composerEvents = (receiver as ConversationViewModel).composerEvents
                val collector = ActionCollector(argument as ActionHandler, 1)
                resumeLabel = 1
                composerEvents.flow.collect(collector, this)
                return suspended
            }

            // Collects the argument model's repository updates with a collector holding the model
            // and the receiver scope. It has the same never-completing shape as case 11.
            12 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label == 1) {
                        throw CoroutineUtils.resumeError(result)
                    }
                    FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.throwOnFailure(result)
                val scope = receiver as CoroutineScope
                val model = argument as ConversationViewModel
                val updates = model.repository.updates
                val collector = CollectorLambda(25, model, scope)
                resumeLabel = 1
                updates.flow.collect(collector, this)
                return suspended
            }

            // Emits into the receiver interaction source a PressRelease for a Press at the
            // position stored in the argument state.
            13 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val source = receiver as InteractionSource
                    val state = argument as MutableValueState
                    val defaultKey = InteractionDefaults.DEFAULT
                    // The position is read once, when the body first runs, so a later change to
                    // the state does not alter the interaction already built.
                    val interaction = PressRelease(Press((state.value as PressInfo).position))
                    resumeLabel = 1
                    if (source.emit(interaction, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Loads all resources of the receiver loader and calls onFinished whether loading
            // completes or throws. This works like a finally block covering both the first run and
            // the resume.
            14 -> {
                val onFinished = argument as Function0<*>
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // A failure delivered on resume also triggers onFinished before it is
                        // rethrown, so the callback still runs when loading fails while suspended.
                        onFinished.invoke()
                        throw e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    try {
                        val loader = receiver as ResourceLoader
                        resumeLabel = 1
                        val loaded = ResourceLoader.loadAll(loader, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        onFinished.invoke()
                        throw e
                    }
                }
                onFinished.invoke()
                return Unit
            }

            // Collects the effect flow of the receiver host's controller with a
            // ForwardingCollector around the argument handler.
            15 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val effects = ((receiver as ScreenHost).controller as ScreenController).effects
                    val collector = ForwardingCollector(argument as EffectHandler, 26)
                    resumeLabel = 1
                    if (effects.flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                // collect never completes normally
                FlowErrors.unreachable()
                return null
            }

            // Runs the receiver suspend function with this instance as its continuation. It then
            // forwards the produced AsyncResult to the argument target, whether the function
            // finished at once or after a resume.
            16 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                val produced: Any?
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    produced = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    @Suppress("UNCHECKED_CAST")
                    val producer = receiver as Function1<Any?, Any?>
                    resumeLabel = 1
                    produced = producer.invoke(this)
                    if (produced === suspended) {
                        return suspended
                    }
                }
                ResultForwarding.forward(produced as AsyncResult, argument as CompletableTarget)
                return Unit
            }

            // Runs the receiver batch loader and pairs its results with the argument targets by
            // position: the first result goes to targets[0], the second to targets[1], and so on.
            // More results than targets fails with IndexOutOfBoundsException. With fewer results,
            // the remaining targets get nothing from this body.
            17 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                val produced: Any?
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    produced = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    val loader = receiver as BatchLoader
                    resumeLabel = 1
                    produced = loader.invoke(this)
                    if (produced === suspended) {
                        return suspended
                    }
                }
                val results = produced as Iterable<*>
                val targets = argument as ArrayList<*>
                var index = 0
                for (item in results) {
                    val next = index + 1
                    // index only goes negative if incrementing wrapped past Int.MAX_VALUE, and
                    // that is reported as an overflow before any target is read.
                    if (index < 0) {
                        Indices.throwOverflow()
                        throw NullPointerException()
                    }
                    ResultForwarding.forward(item as AsyncResult, targets[index] as CompletableTarget)
                    index = next
                }
                return Unit
            }

            // Runs a ContextTaskBlock built from the argument task inside the receiver holder's
            // context, and returns Unit when it completes.
            18 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val context = (receiver as DispatchHolder).context
                    val block = ContextTaskBlock(argument as ContextTask, null, 19)
                    resumeLabel = 1
                    if (ContextSwitch.runIn(context, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Collects the receiver flow with a ForwardingCollector around the argument consumer.
            // It has the same shape as case 0 with a different collector type.
            19 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val source = receiver as ValueFlow
                    val collector = ForwardingCollector(argument as ValueConsumer, 27)
                    resumeLabel = 1
                    if (source.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Runs an idle block in the receiver composer's frame context. Whether that succeeds
            // or throws, it then clears the view's composition context tag if the tag still points
            // at this composer. Any captured failure is rethrown only after that cleanup.
            20 -> {
                val composer = receiver as ViewComposer
                val view = argument as View
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    try {
                        resumeLabel = 1
                        val frameContext = composer.frameContext
                        var outcome: Any? = ContextSwitch.runIn(frameContext, IdleBlock(2, null, 7), this)
                        if (outcome !== suspended) {
                            outcome = Unit
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Drop the view's composition context once this composer is done with it
                if (ViewTags.compositionContext(view) === composer) {
                    // The identity check above leaves the tag alone if another composer has since
                    // been set on the view.
                    view.setTag(finance.clapp.app.R.id.androidx_compose_ui_view_composition_context, null)
                }
                // Because the rethrow comes after the cleanup, the tag is cleared even when the
                // frame work fails.
                if (failure != null) {
                    throw failure
                }
                return Unit
            }

            // Runs the debouncer's queued actions one at a time and waits 100 ms after each. When
            // an action throws, the throwable is logged and the loop asks for the next action. It
            // returns Unit only when the channel has no more actions.
            21 -> {
                val debouncer = argument as Debouncer
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                var cursor: ChannelCursor?
                var hasNext: Any? = null
                var failure: Throwable? = null
                var state: Int
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        cursor = receiver as ChannelCursor?
                        try {
                            ResultUtils.throwOnFailure(result)
                            // A delay that resumes normally goes back to state 0 for the next
                            // action. A failed resume goes to the logging state instead.
                            state = 0
                        } catch (e: Throwable) {
                            failure = e
                            state = 2
                        }
                    } else {
                        cursor = receiver as ChannelCursor?
                        ResultUtils.throwOnFailure(result)
                        hasNext = result
                        state = 1
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val actions = debouncer.actions
                    cursor = EventChannelIterator(actions)
                    state = 0
                }
                while (true) {
                    when (state) {
                        0 -> {
                            receiver = cursor
                            resumeLabel = 1
                            val iterator = cursor as EventChannelIterator
                            hasNext = iterator.hasNext(this)
                            if (hasNext === suspended) {
                                return suspended
                            }
                            state = 1
                        }
                        1 -> {
                            if (!(hasNext as Boolean)) {
                                return Unit
                            }
                            val iterator = cursor as EventChannelIterator
                            cursor = iterator
                            val action = iterator.next() as Function0<*>
                            try {
                                action.invoke()
                                receiver = cursor
                                resumeLabel = 2
                                // Example: three actions queued together start 100 ms apart, plus
                                // each action's own run time, because each delay begins after the
                                // action returns.
                                if (Delays.delay(100L, this) === suspended) {
                                    return suspended
                                }
                                state = 0
                            } catch (e: Throwable) {
                                failure = e
                                state = 2
                            }
                        }
                        else -> {
                            // The error is only logged when a logger exists and ERROR is enabled.
                            // Either way the failure is dropped and the loop continues from state
                            // 0.
                            val logging = debouncer.logging
                            val logger = logging.logger
                            if (logger != null && logging.isEnabled(LogLevel.ERROR)) {
                                logger.error("Debouncer error")
                                logger.error(StackTraces.format(failure))
                            }
                            state = 0
                        }
                    }
                }
            }

            // Schedules one delayed flush. It checks that the receiver scope is active, the
            // pipeline is enabled and no flush is pending. It then marks a flush as pending, waits
            // 10000 ms, queues a FLUSH command and clears the flag.
            22 -> {
                val pipeline = argument as ReplayPipeline
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Because flushPending is set before the delay, a case 22 body started during
                    // the wait returns here without scheduling, so a burst of events leads to a
                    // single flush.
                    if (!ScopeChecks.isActive(receiver as CoroutineScope) || !pipeline.enabled || pipeline.flushPending) {
                        return Unit
                    }
                    pipeline.flushPending = true
                    resumeLabel = 1
                    if (Delays.delay(10000L, this) === suspended) {
                        return suspended
                    }
                }
                pipeline.events.offer(ReplayCommand(ReplayCommandType.FLUSH, null))
                pipeline.flushPending = false
                return Unit
            }

            else -> {
                // The replay queue loop reads commands from the pipeline's event channel one at a
                // time and returns Unit once hasNext answers false.
                val pipeline = argument as ReplayPipeline
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = resumeLabel
                var hasNext: Any? = null
                val cursor: EventChannelIterator
                // true when hasNext holds a fresh answer for the current position. The loop then
                // either consumes a command or, when false, asks hasNext again.
                var checked: Boolean
                if (label != 0) {
                    if (label != 1) {
                        FailureReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    cursor = receiver as EventChannelIterator
                    ResultUtils.throwOnFailure(result)
                    hasNext = result
                    checked = true
                } else {
                    ResultUtils.throwOnFailure(result)
                    val events = pipeline.events
                    cursor = EventChannelIterator(events)
                    checked = false
                }
                while (true) {
                    if (checked) {
                        if (!(hasNext as Boolean)) {
                            return Unit
                        }
                        val command = cursor.next() as ReplayCommand
                        val type = command.type
                        // DISCARD deletes every file in the storage directory and resets the
                        // storage. An error is logged and the loop keeps running. When listFiles
                        // returns null, deletion is skipped but the reset still runs.
                        if (type == ReplayCommandType.DISCARD) {
                            try {
                                val files = pipeline.storage.directory.listFiles()
                                if (files != null) {
                                    for (file in files) {
                                        file.delete()
                                    }
                                }
                                pipeline.storage.reset()
                            } catch (e: Exception) {
                                pipeline.logger.error("Error discarding queued replay. Error: " + e.message)
                            }
                        } else {
                            val isFlush = type == ReplayCommandType.FLUSH
                            if (!isFlush) {
                                // A non-flush command with a null event writes nothing, but it is
                                // still counted below.
                                val event = command.event
                                if (event != null) {
                                    try {
                                        pipeline.storage.write(event)
                                    } catch (e: Exception) {
                                        pipeline.logger.error("Error writing event to pipeline. Error: " + e.message)
                                    }
                                }
                            }
                            val eventCount = pipeline.eventCount
                            if (!isFlush) {
                                val count = eventCount.incrementAndGet()
                                // Example: with eventSize 500 the threshold is 200. Events 1 to
                                // 199 each start a case 22 delayed flush, and event 200 resets the
                                // count and sends an upload signal. With eventSize above 100000
                                // the threshold is 0 and the limit falls back to 1, so every event
                                // signals an upload at once.
                                val threshold = 100000 / pipeline.eventSize.get()
                                val limit: Int? = if (threshold == 0) null else threshold
                                if (count < (limit ?: 1)) {
                                    // Every event below the limit requests a flush, but case 22's
                                    // flushPending flag keeps only one delayed flush waiting at a
                                    // time.
                                    pipeline.taskRunner.launch(BackgroundTaskContinuation(pipeline, null, 22))
                                } else {
                                    eventCount.set(0)
                                    pipeline.uploadSignals.offer("#!upload")
                                }
                            } else {
                                // A FLUSH command skips both the write and the increment, resets
                                // the count and signals an upload at once.
                                eventCount.set(0)
                                pipeline.uploadSignals.offer("#!upload")
                            }
                        }
                        // After a command is handled, the loop asks hasNext again rather than
                        // reading the next command directly.
                        checked = false
                        continue
                    }
                    // The iterator is stored in receiver before hasNext, so a resume at label 1
                    // can pick it up.
                    receiver = cursor
                    resumeLabel = 1
                    hasNext = cursor.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                    checked = true
                }
            }
        }
    }
}
