/*
 * Runs one of twelve suspending tasks on a single payload, chosen by taskId, each written out as a
 * state machine inside invokeSuspend. The label field records where a task should resume. invoke
 * builds a fresh runner through create, which casts payload to the type that taskId expects, and
 * then starts it with Unit. Before each suspending call a task sets label and returns the
 * suspension marker if the call suspends; the later resume re-enters invokeSuspend and continues
 * from that label. Four tasks read the first DataStore snapshot into a value object and fall back
 * to defaults on ordinary errors.
 */
package unnamed

import android.util.Log

import androidx.camera.core.Logger

import expo.modules.haptics.HapticsModule

import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.flow.update

/**
 * Suspend lambda that runs one of several tasks on [payload], chosen by [taskId].
 */
class CoroutineTaskRunner(
    val payload: Any,
    completion: Continuation<Any?>?,
    val taskId: Int,
) : SuspendLambdaBase(1, completion), Function1<Continuation<Any?>, Any?> {

    // Resume point of the running task.
    var label: Int = 0

    /**
     * The cast for each taskId throws ClassCastException at creation time when the payload type
     * does not match. Any taskId outside 0 to 10 is treated as the UserFieldsStore task, so the
     * new runner is given taskId 11.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun create(completion: Continuation<*>?): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (taskId) {
            0 -> CoroutineTaskRunner(payload as ActionHolder, continuation, 0)
            1 -> CoroutineTaskRunner(payload as ValueLoader, continuation, 1)
            2 -> CoroutineTaskRunner(payload as SuspendActionCallback, continuation, 2)
            3 -> CoroutineTaskRunner(payload as SuspendBlock, continuation, 3)
            4 -> CoroutineTaskRunner(payload as DeduperStore, continuation, 4)
            5 -> CoroutineTaskRunner(payload as HapticsModule, continuation, 5)
            6 -> CoroutineTaskRunner(payload as ShutdownStateStore, continuation, 6)
            7 -> CoroutineTaskRunner(payload as LogSession, continuation, 7)
            8 -> CoroutineTaskRunner(payload as ExportTask, continuation, 8)
            9 -> CoroutineTaskRunner(payload as PendingRequest, continuation, 9)
            10 -> CoroutineTaskRunner(payload as CameraRequestControl, continuation, 10)
            else -> CoroutineTaskRunner(payload as UserFieldsStore, continuation, 11)
        } as Continuation<Unit>
    }

    /**
     * A new runner is started rather than this one, so each invocation begins at label 0 and
     * leaves this instance's label untouched.
     */
    override fun invoke(completion: Continuation<Any?>): Any? =
        (create(completion) as CoroutineTaskRunner).invokeSuspend(Unit)

    /**
     * On the first call result is Unit. On a resume it holds the awaited value or a failure, which
     * throwOnFailure rethrows before anything else runs.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        when (taskId) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val holder = payload as ActionHolder
                        // label is set before the call so that a resume after suspension enters
                        // branch 1 instead of starting the action again.
                        label = 1
                        if (holder.action.execute(this) === suspended) {
                            return suspended
                        }
                    }
                    // After a resume only a failure matters; the resumed value is discarded and
                    // the task completes with Unit.
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> {
                        // Any label other than 0 or 1 means resume reached this runner without a
                        // prior invoke.
                        CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val loader = payload as ValueLoader
                        label = 1
                        // The loader's return value goes straight back to the caller, so a
                        // suspension marker propagates unchanged; the real value arrives later
                        // through branch 1.
                        return loader.load(this)
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            2 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val callback = payload as SuspendActionCallback
                        label = 1
                        if (callback.onStart() === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> {
                        CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            3 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val block = payload as SuspendBlock
                        label = 1
                        // The block is called with null as its first argument and this runner as
                        // the continuation.
                        return block.invoke(null, this)
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            4 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var value = result
                // The label check sits outside the try, so the illegal-state error is not
                // swallowed by the generic catch below.
                if (label != 0 && label != 1) {
                    CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    CoroutineUtils.throwOnFailure(value)
                    if (label == 0) {
                        val data = (payload as DeduperStore).dataStore.getData()
                        label = 1
                        // firstValue receives this runner as its continuation and yields the first
                        // preferences snapshot emitted by the data flow.
                        value = FontSizes.firstValue(data, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    val currentPrefs = value as StoredPreferences
                    // "{}" is kept when the key is absent or its formatted value is empty.
                    var eventId = "{}"
                    val rawEventId = currentPrefs.get(DeduperStore.EVENT_ID_KEY) as String?
                    if (rawEventId != null) {
                        val formatted = StringFormatter.format(rawEventId)
                        if (formatted.length != 0) {
                            eventId = formatted
                        }
                    }
                    val rawSequence = currentPrefs.get(DeduperStore.SEQUENCE_ID_KEY) as String?
                    val sequenceId =
                        if (rawSequence != null) StringFormatter.format(rawSequence).toLongOrNull() ?: 0L else 0L
                    return DeduperFields(eventId, sequenceId)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    DeduperStore.LOGGER.log(
                        Messages.appendMessage(e, StringBuilder("Failed to read deduper fields from DataStore: ")),
                    )
                    // Any other failure, including a value of the wrong type under a key, is
                    // logged and yields default DeduperFields.
                    return DeduperFields()
                }
            }
            5 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val module = payload as HapticsModule
                        label = 1
                        if (module.selectionAsync(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> {
                        CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            6 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var value = result
                if (label != 0 && label != 1) {
                    CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    CoroutineUtils.throwOnFailure(value)
                    if (label == 0) {
                        val data = (payload as ShutdownStateStore).dataStore.getData()
                        label = 1
                        value = FontSizes.firstValue(data, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    val currentPrefs = value as StoredPreferences
                    // Each absent key becomes null in ShutdownState; a value of another type fails
                    // the cast and lands in the catch below.
                    val userId = currentPrefs.get(ShutdownStateStore.USER_ID_KEY) as String?
                    val crashCount = currentPrefs.get(ShutdownStateStore.CRASH_COUNT_KEY) as Long?
                    val crashTimestamp = currentPrefs.get(ShutdownStateStore.CRASH_TIMESTAMP_KEY) as String?
                    return ShutdownState(crashCount, userId, crashTimestamp)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ShutdownStateStore.LOGGER.log(
                        Messages.appendMessage(e, StringBuilder("Failed to read shutdown state from DataStore: ")),
                    )
                    // After an ordinary failure all three shutdown fields are reported as null.
                    return ShutdownState(null, null, null)
                }
            }
            7 -> {
                val logSession = payload as LogSession
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val manager = logSession.manager
                        label = 1
                        if (manager.start() === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    // This branch is reached only by resuming after publish suspended; it finishes
                    // the same way as the non-suspending path below.
                    2 -> {
                        CoroutineUtils.throwOnFailure(result)
                        logSession.manager.running.setValue(true)
                        return Unit
                    }
                    else -> {
                        CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Publishing happens only when a subscriber is set; it sends the current config's
                // name and level, with label 2 for the resume.
                val mySubscriber = logSession.subscriber
                if (mySubscriber != null) {
                    val dbName = logSession.manager.config.current().name
                    val logLevel = logSession.manager.config.current().level
                    label = 2
                    if (mySubscriber.publish(dbName, logLevel, this) === suspended) {
                        return suspended
                    }
                }
                // This is reached with no subscriber or when publish completed without suspending,
                // so running is set to true on every successful path.
                logSession.manager.running.setValue(true)
                return Unit
            }
            8 -> {
                val task = payload as ExportTask
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        label = 1
                        if (task.prepare(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    // This is the resume after api.publish suspended; exported is set here just as
                    // on the direct path.
                    2 -> {
                        CoroutineUtils.throwOnFailure(result)
                        task.exported = true
                        return Unit
                    }
                    else -> {
                        CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // When takeResult gives null, publishing is skipped but exported is still set to
                // true.
                val exportResult = ExportTask.takeResult(task)
                if (exportResult != null) {
                    val filePath = exportResult.first as String
                    // The second element of the pair is unwrapped from its LongHolder to get the
                    // file size.
                    val fileSize = (exportResult.second as LongHolder).value
                    val api = task.subscriber
                    if (api != null) {
                        label = 2
                        if (api.publish(filePath, fileSize, this) === suspended) {
                            return suspended
                        }
                    }
                }
                task.exported = true
                return Unit
            }
            9 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val params = payload as PendingRequest
                        label = 1
                        // A continuation is created on the intercepted form of this runner, marked
                        // as waiting, and stored on the payload so it can be resumed through
                        // params.continuation.
                        val cont = CoroutineContinuation(1, intercepted())
                        cont.prepare()
                        params.waiting.update { true }
                        params.continuation = cont
                        // awaitResult returns the suspension marker until that stored continuation
                        // is resumed.
                        if (cont.awaitResult() === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> {
                        CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            10 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var value = result
                if (label != 0 && label != 1) {
                    CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    CoroutineUtils.throwOnFailure(value)
                    if (label == 0) {
                        // The debug log is written only when debug logging is enabled for the
                        // "CXCP" tag.
                        if (Logger.isDebugEnabled("CXCP")) Log.d(
                            "CXCP",
                            "UseCaseCameraRequestControlImpl#setTorchOnAsync",
                        )
                        val control = payload as CameraRequestControl
                        val graphSession = control.graphHolder.getGraph()
                        label = 1
                        // acquireSession may suspend, and label 1 routes the resume straight to
                        // using the session.
                        value = graphSession.acquireSession(this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    val session = value as AutoCloseable
                    // On failure the session is closed with the thrown error and the error
                    // rethrown; on success it is closed with null before the result is returned.
                    val executeResult = try {
                        (session as GraphSession).execute()
                    } catch (e: Throwable) {
                        ResourceCloser.close(session, e)
                        throw e
                    }
                    ResourceCloser.close(session, null)
                    return executeResult
                } catch (e: CancellationException) {
                    if (Logger.isDebugEnabled("CXCP")) Log.d(
                        "CXCP",
                        "Cannot acquire the CameraGraph.Session",
                        e,
                    )
                    return CameraRequestControl.DEFAULT_RESULT
                }
            }
            else -> {
                val store = payload as UserFieldsStore
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var value = result
                if (label != 0 && label != 1) {
                    CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    CoroutineUtils.throwOnFailure(value)
                    if (label == 0) {
                        val data = store.dataStore.getData()
                        label = 1
                        value = FontSizes.firstValue(data, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    val currentPrefs = value as StoredPreferences
                    // The result is built from seven values, each read from the same snapshot by
                    // readField with its own key.
                    return UserFields(
                        UserFieldsStore.readField(store, currentPrefs, UserFieldsStore.FIRST_FIELD_KEY),
                        UserFieldsStore.readField(store, currentPrefs, UserFieldsStore.SECOND_FIELD_KEY),
                        UserFieldsStore.readField(store, currentPrefs, UserFieldsStore.THIRD_FIELD_KEY),
                        UserFieldsStore.readField(store, currentPrefs, UserFieldsStore.FOURTH_FIELD_KEY),
                        UserFieldsStore.readField(store, currentPrefs, UserFieldsStore.FIFTH_FIELD_KEY),
                        UserFieldsStore.readField(store, currentPrefs, UserFieldsStore.SIXTH_FIELD_KEY),
                        UserFieldsStore.readField(store, currentPrefs, UserFieldsStore.SEVENTH_FIELD_KEY),
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    store.logger.log(
                        Messages.appendMessage(e, StringBuilder("Failed to load user fields from DataStore, returning defaults: ")),
                    )
                    // Ordinary failures are logged and replaced by a default UserFields.
                    return UserFields()
                }
            }
        }
    }
}
