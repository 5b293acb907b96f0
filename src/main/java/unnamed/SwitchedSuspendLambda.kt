/*
 * Holds thirty small suspend bodies in one class and picks which one runs by caseId, with each
 * instance carrying one receiver and one argument for its body. A call to invoke(p1, p2) first
 * calls create, which builds a fresh instance with the same caseId and copies the stored values
 * into it, and then runs invokeSuspend(Unit) on that new instance. The caller's instance is never
 * run itself, so each run gets its own copy of receiver and argument. invokeSuspend chooses the
 * body by caseId. Most bodies do one short action and return Unit, while cases 5, 9, 10 and 17
 * return a value and case 16 returns null.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.os.VibrationEffect
import android.view.View
import androidx.lifecycle.viewModelScope

import com.amplitude.android.sessionreplay.SessionReplayInternal
import com.amplitude.android.sessionreplay.config.MaskLevel
import com.facebook.react.devsupport.inspector.FrameTimingsObserver
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import expo.modules.filesystem.FileSystemFile
import expo.modules.filesystem.FileSystemFileHandle
import expo.modules.filesystem.legacy.DownloadOptionsLegacy
import expo.modules.haptics.HapticsModule
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.exception.UnexpectedException
import expo.modules.kotlin.jni.worklets.Worklet
import expo.modules.ui.DatePickerResult
import expo.modules.ui.DateRangePickerResult
import expo.modules.ui.state.ObservableState
import expo.modules.ui.state.WorkletCallback

import io.github.expo.modules.v2.react.currentActivity
import io.intercom.android.sdk.models.OpenToSpace

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation

import okhttp3.Response
import okhttp3.internal.connection.RealCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * receiver is a var because create assigns it after construction for cases 1, 9, 10, 26, 27, 28
 * and the else branch. The 2 passed to SuspendLambdaBase matches the two parameters of Function2.
 * caseId never changes after construction, so every copy made by create keeps the same body.
 */
class SwitchedSuspendLambda(
    var receiver: Any?,
    val argument: Any?,
    continuation: Continuation<Any?>?,
    val caseId: Int,
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Leaves receiver null. Used only by the create branches that fill receiver from create's
     * value right after building the instance.
     */
    constructor(argument: Any?, continuation: Continuation<Any?>?, caseId: Int) :
        this(null, argument, continuation, caseId)

    /**
     * Two patterns are used. Cases 0, 2 to 8 and 11 to 25 copy both stored fields and ignore
     * value. Cases 1, 9, 10, 26, 27, 28 and else copy only argument and set receiver to value, the
     * first argument of invoke. Each cast throws ClassCastException if a stored field has another
     * type, so the constructor that built the first instance must match its caseId.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseId) {
            0 -> SwitchedSuspendLambda(
                this.receiver as ReplayClientRegistry, this.argument as MaskLevel,
                completion as Continuation<Any?>, 0,
            )

            // receiver is set by also after construction, so it is filled before invokeSuspend
            // runs.
            1 -> SwitchedSuspendLambda(
                this.argument as StoredAppConfig, completion as Continuation<Any?>, 1,
            ).also { it.receiver = value }

            2 -> SwitchedSuspendLambda(
                this.receiver as ValueObserver, this.argument as ValueEvent,
                completion as Continuation<Any?>, 2,
            )

            3 -> SwitchedSuspendLambda(
                this.receiver as ValueDispatcher, this.argument as ValueEvent,
                completion as Continuation<Any?>, 3,
            )

            // Both casts are nullable, so case 4 accepts a null receiver, a null argument, or
            // both.
            4 -> SwitchedSuspendLambda(
                this.receiver as ConnectionHandle?, this.argument as Subscription?,
                completion as Continuation<Any?>, 4,
            )

            5 -> SwitchedSuspendLambda(
                this.receiver as ValueLoader, this.argument as String,
                completion as Continuation<Any?>, 5,
            )

            6 -> SwitchedSuspendLambda(
                this.receiver as UpdatableStateHolder, this.argument as StateChange,
                completion as Continuation<Any?>, 6,
            )

            7 -> SwitchedSuspendLambda(
                this.receiver as SettableValueState, this.argument as DisplayState,
                completion as Continuation<Any?>, 7,
            )

            8 -> SwitchedSuspendLambda(
                this.receiver as ArrayList<*>, this.argument as TransferViewModel,
                completion as Continuation<Any?>, 8,
            )

            9 -> SwitchedSuspendLambda(
                this.argument as SingleJobRunner, completion as Continuation<Any?>, 9,
            ).also { it.receiver = value }

            10 -> SwitchedSuspendLambda(
                this.argument as IntStateBase, completion as Continuation<Any?>, 10,
            ).also { it.receiver = value }

            11 -> SwitchedSuspendLambda(
                this.receiver as Function1<*, *>, this.argument as DateSelection,
                completion as Continuation<Any?>, 11,
            )

            12 -> SwitchedSuspendLambda(
                this.receiver as Function1<*, *>, this.argument as DateRangeSelection,
                completion as Continuation<Any?>, 12,
            )

            13 -> SwitchedSuspendLambda(
                this.receiver as UpdatesController, this.argument as ResultContinuation,
                completion as Continuation<Any?>, 13,
            )

            14 -> SwitchedSuspendLambda(
                this.receiver as WorkletCallback, this.argument as Worklet,
                completion as Continuation<Any?>, 14,
            )

            // argument is passed on without a cast, so case 15 accepts any value, null included.
            15 -> SwitchedSuspendLambda(
                this.receiver as ObservableState, this.argument,
                completion as Continuation<Any?>, 15,
            )

            16 -> SwitchedSuspendLambda(
                this.receiver as DownloadTask, this.argument as DownloadModule,
                completion as Continuation<Any?>, 16,
            )

            17 -> SwitchedSuspendLambda(
                this.receiver as FileSystemFile, this.argument as String,
                completion as Continuation<Any?>, 17,
            )

            18 -> SwitchedSuspendLambda(
                this.receiver as FileSystemFileHandle, this.argument as ByteArray,
                completion as Continuation<Any?>, 18,
            )

            19 -> SwitchedSuspendLambda(
                this.receiver as FrameTimingsObserver, this.argument as PendingFrame,
                completion as Continuation<Any?>, 19,
            )

            20 -> SwitchedSuspendLambda(
                this.receiver as SessionReplayInternal, this.argument as String,
                completion as Continuation<Any?>, 20,
            )

            21 -> SwitchedSuspendLambda(
                this.receiver as HapticsModule, this.argument as HapticStyle,
                completion as Continuation<Any?>, 21,
            )

            22 -> SwitchedSuspendLambda(
                this.receiver as HapticsModule, this.argument as VibrationPattern,
                completion as Continuation<Any?>, 22,
            )

            23 -> SwitchedSuspendLambda(
                this.receiver as SearchViewModel, this.argument as String,
                completion as Continuation<Any?>, 23,
            )

            24 -> SwitchedSuspendLambda(
                this.receiver as SearchViewModel, this.argument as List<*>,
                completion as Continuation<Any?>, 24,
            )

            25 -> SwitchedSuspendLambda(
                this.receiver as Function1<*, *>, this.argument as CallbackValue,
                completion as Continuation<Any?>, 25,
            )

            26 -> SwitchedSuspendLambda(
                this.argument as HomeViewModel, completion as Continuation<Any?>, 26,
            ).also { it.receiver = value }

            27 -> SwitchedSuspendLambda(
                this.argument as ScreenController, completion as Continuation<Any?>, 27,
            ).also { it.receiver = value }

            // The else branch always builds caseId 29, whatever this instance's caseId is. Both
            // this case and else take a StateCallback argument and differ only in how
            // invokeSuspend casts the receiver.
            28 -> SwitchedSuspendLambda(
                this.argument as StateCallback, completion as Continuation<Any?>, 28,
            ).also { it.receiver = value }

            else -> SwitchedSuspendLambda(
                this.argument as StateCallback, completion as Continuation<Any?>, 29,
            ).also { it.receiver = value }
        }
    }

    /**
     * p1 is cast to the type that each body later reads. For the cases that copy both stored
     * fields, create ignores value, so the cast on p1 only checks its type. The new instance is
     * then run straight away with Unit as its result, and whatever invokeSuspend returns goes back
     * to the caller.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseId) {
        0 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        1 -> (this.create(p1 as AppConfigReader, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        2 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        3 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        4 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        5 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        6 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        7 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        8 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        9 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        10 -> (this.create(p1 as IntStateBase, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        11 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        12 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        13 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        14 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        15 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        // The body's result is discarded, and null is returned in its place.
        16 -> {
            (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
            null
        }
        17 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        18 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        19 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        20 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        21 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        22 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        23 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        24 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        25 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        26 -> (this.create(p1 as AppConfigData, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        27 -> (this.create(p1 as CoroutineScope, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        28 -> (this.create(p1 as AppConfigData, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        // Case 29 and any higher caseId both treat p1 as ConversationsUiState, which matches the
        // receiver cast in invokeSuspend's else branch.
        29 -> (this.create(p1 as ConversationsUiState, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        else -> (this.create(p1 as ConversationsUiState, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
    }

    /**
     * Every body ends with a return, so control never falls out of the when. Most bodies call
     * throwOnFailure(result) first. Cases 8, 13, 19 and 22 read argument before that call.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // im and o are used only by case 13. o is non-null exactly when im was filled.
        var im: StringMap? = null
        var o: Any? = null
        when (caseId) {
            // Walks the registry's clients in the LinkedHashMap's insertion order and sends each
            // connected client one config message that carries the mask level. The cast throws if
            // clients is some other kind of map.
            0 -> {
                CoroutineUtils.throwOnFailure(result)
                val clients = (this.receiver as ReplayClientRegistry).clients as LinkedHashMap<*, *>
                val maskLevel = this.argument as MaskLevel
                val it = clients.values.iterator()
                while (it.hasNext()) {
                    val sender = (it.next() as ReplayClient).sender
                    // Only clients with an open connection receive the new mask level
                    val openSender = (if (sender.connection == null) null else sender)
                    // A new message is built for each open client. When no client is connected,
                    // nothing is sent.
                    openSender?.send(ReplayMessages.create("config", maskLevel, null))
                }
                return Unit
            }

            // Copies each field of the stored config into the reader under its own key, with one
            // set call per field. Overwriting every key means a value from an earlier config does
            // not remain under any of these keys.
            1 -> {
                CoroutineUtils.throwOnFailure(result)
                val appConfigReader = this.receiver as AppConfigReader
                val it = this.argument as StoredAppConfig
                appConfigReader.set(AppConfigStore.NAME_KEY, it.name)
                appConfigReader.set(AppConfigStore.PRIMARY_COLOR_KEY, it.primaryColor)
                appConfigReader.set(AppConfigStore.SECONDARY_COLOR_KEY, it.secondaryColor)
                appConfigReader.set(AppConfigStore.PRIMARY_DARK_COLOR_KEY, it.primaryDarkColor)
                appConfigReader.set(AppConfigStore.SECONDARY_DARK_COLOR_KEY, it.secondaryDarkColor)
                appConfigReader.set(AppConfigStore.RATE_LIMIT_COUNT_KEY, it.rateLimitCount)
                appConfigReader.set(AppConfigStore.RATE_LIMIT_PERIOD_KEY, it.rateLimitPeriod)
                appConfigReader.set(AppConfigStore.BATCH_SIZE_KEY, it.batchSize)
                appConfigReader.set(AppConfigStore.SESSION_TIMEOUT_KEY, it.sessionTimeoutMs)
                appConfigReader.set(AppConfigStore.POLL_INTERVAL_KEY, it.pollIntervalMs)
                appConfigReader.set(AppConfigStore.CACHE_MAX_AGE_KEY, it.cacheMaxAgeMs)
                appConfigReader.set(AppConfigStore.RESET_TIMEOUT_KEY, it.resetTimeoutMs)
                appConfigReader.set(AppConfigStore.METRICS_ENABLED_KEY, it.metricsEnabled)
                appConfigReader.set(AppConfigStore.AUDIO_ENABLED_KEY, it.audioEnabled)
                appConfigReader.set(AppConfigStore.INBOUND_MESSAGES_KEY, it.inboundMessagesEnabled)
                appConfigReader.set(AppConfigStore.HELP_CENTER_ENABLED_KEY, it.helpCenterEnabled)
                appConfigReader.set(AppConfigStore.HELP_CENTER_URL_KEY, it.helpCenterUrl)
                appConfigReader.set(AppConfigStore.SHOW_BRANDING_KEY, it.showBranding)
                appConfigReader.set(AppConfigStore.IDENTITY_VERIFICATION_KEY, it.identityVerificationEnabled)
                appConfigReader.set(AppConfigStore.LOCALE_KEY, it.locale)
                appConfigReader.set(AppConfigStore.LAUNCHER_ENABLED_KEY, it.launcherEnabled)
                appConfigReader.set(AppConfigStore.START_CONVERSATION_KEY, it.startConversationEnabled)
                appConfigReader.set(AppConfigStore.WELCOME_MESSAGE_KEY, it.welcomeMessage)
                appConfigReader.set(AppConfigStore.TEAM_INTRO_KEY, it.teamIntro)
                appConfigReader.set(AppConfigStore.TEAM_PROFILE_URL_KEY, it.teamProfileUrl)
                appConfigReader.set(AppConfigStore.TEAM_NAME_KEY, it.teamName)
                // The two nested structures are first turned into JSON text with gson and stored
                // as strings.
                appConfigReader.set(AppConfigStore.CONFIG_MODULES_KEY, AppConfigStore.gson.toJson(it.configModules))
                appConfigReader.set(AppConfigStore.CUSTOMIZATION_KEY, AppConfigStore.gson.toJson(it.customization))
                appConfigReader.set(AppConfigStore.ATTACHMENTS_ENABLED_KEY, it.attachmentsEnabled)
                appConfigReader.set(AppConfigStore.REAL_TIME_ENABLED_KEY, it.realTimeEnabled)
                appConfigReader.set(AppConfigStore.TICKETS_ENABLED_KEY, it.ticketsEnabled)
                appConfigReader.set(AppConfigStore.SPACES_ENABLED_KEY, it.spacesEnabled)
                return Unit
            }

            // Hands only the event's value, not the event itself, to the single observer.
            2 -> {
                CoroutineUtils.throwOnFailure(result)
                (this.receiver as ValueObserver).onValue((this.argument as ValueEvent).value)
                return Unit
            }

            // Each observer in the dispatcher's collection receives the same value, in the order
            // that collection iterates.
            3 -> {
                CoroutineUtils.throwOnFailure(result)
                val it = (this.receiver as ValueDispatcher).observers.iterator()
                while (it.hasNext()) {
                    (it.next() as ValueListener).onValue((this.argument as ValueEvent).value)
                }
                return Unit
            }

            // Closes the connection before cancelling the subscription. Either step is skipped
            // when its object is null, and cancel gets no cause.
            4 -> {
                CoroutineUtils.throwOnFailure(result)
                (this.receiver as ConnectionHandle?)?.close()
                (this.argument as Subscription?)?.cancel(null)
                return Unit
            }

            // load's return value becomes this body's result and goes back to invoke's caller
            // without change.
            5 -> {
                CoroutineUtils.throwOnFailure(result)
                return (this.receiver as ValueLoader).load(this.argument as String)
            }

            // applyChange receives the holder's current state together with the change, so the
            // updater works from the latest state.
            6 -> {
                CoroutineUtils.throwOnFailure(result)
                (this.receiver as UpdatableStateHolder).stateUpdater.applyChange(
                    (this.receiver as UpdatableStateHolder).state, this.argument as StateChange,
                )
                return Unit
            }

            // Replaces the held value with the given display state.
            7 -> {
                CoroutineUtils.throwOnFailure(result)
                (this.receiver as SettableValueState).setValue(this.argument as DisplayState)
                return Unit
            }

            // Runs in three steps: it keeps only the transfers whose status is active, marks each
            // kept one as stopped, and then launches one block on the view model's scope with that
            // list. Example: for [A active, B done, C active], A and C are set to StoppedStatus
            // and the block receives [A, C], while B is left alone.
            8 -> {
                val viewModel: TransferViewModel = this.argument as TransferViewModel
                CoroutineUtils.throwOnFailure(result)
                val transfers: ArrayList<*> = this.receiver as ArrayList<*>
                val activeItems = ArrayList<Any?>()
                val iterator = transfers.iterator()
                while (iterator.hasNext()) {
                    val next: Any? = iterator.next()
                    if ((next as TransferItem).currentStatus() == ActiveStatus.INSTANCE) {
                        activeItems.add(next)
                    }
                }
                val activeTransfers = activeItems as ArrayList<TransferItem>
                // The capacity comes from sizeOrDefault applied to the active list, with 10 passed
                // as the fallback.
                val stoppedTransfers = ArrayList<TransferItem>(CollectionUtils.sizeOrDefault(activeTransfers, 10))
                for (transfer in activeTransfers) {
                    transfer.statusState.setValue(StoppedStatus.INSTANCE)
                    stoppedTransfers.add(transfer)
                }
                // The launch happens only after every status has been set, so the block sees the
                // transfers already stopped.
                CoroutineLauncher.launch(
                    viewModel.viewModelScope, viewModel.transferContext, null, SuspendBlock(stoppedTransfers, viewModel, null, 2),
                    2,
                )
                return Unit
            }

            // Takes the current job out of the runner, leaving null in its place, and launches a
            // new job whose block is given the previous job. It then tries to store the new job.
            // Returns true if the new job was stored and false if another job was stored first. In
            // both cases the new job has already been launched.
            9 -> {
                CoroutineUtils.throwOnFailure(result)
                val runner: SingleJobRunner = this.argument as SingleJobRunner
                val previousJob = runner.current.getAndSet(null) as Job?
                val job: Job = CoroutineLauncher.launch(
                    this.receiver as CoroutineScope, null, null,
                    JobHandover(previousJob, runner), 3,
                )
                // Store the new job unless another one was stored in the meantime
                var started = true
                // If compareAndSet fails but get() then reads null, the loop tries again. It stops
                // only once it has stored the job or has seen a non-null one. Example: if another
                // call stores job J2 between getAndSet and this line, get() returns J2 and the
                // result is false.
                while (!runner.current.compareAndSet(null, job)) {
                    if (runner.current.get() != null) {
                        started = false
                        break
                    }
                }
                return started
            }

            10 -> {
                CoroutineUtils.throwOnFailure(result)
                val intStateBase: IntStateBase = this.receiver as IntStateBase
                // Returns false when the receiver is not a VersionedState, or when its version is
                // greater than the argument's. Example: 3 against 5 gives true, 5 against 5 gives
                // true, and 7 against 5 gives false. The argument is cast only after the receiver
                // has passed the type check.
                return if (intStateBase !is VersionedState || intStateBase.version > (this.argument as VersionedState).version) false else true
            }

            // Wraps the single selected date, in milliseconds, into a DatePickerResult and passes
            // it to the callback held in receiver.
            11 -> {
                CoroutineUtils.throwOnFailure(result)
                (this.receiver as Function1<Any?, Unit>).invoke(
                    DatePickerResult((this.argument as DateSelection).selectedDateMillis()),
                )
                return Unit
            }

            // Same as case 11, but both the start and end millis go into one
            // DateRangePickerResult.
            12 -> {
                CoroutineUtils.throwOnFailure(result)
                (this.receiver as Function1<Any?, Unit>).invoke(
                    DateRangePickerResult(
                        (this.argument as DateRangeSelection).selectedStartDateMillis(),
                        (this.argument as DateRangeSelection).selectedEndDateMillis(),
                    ),
                )
                return Unit
            }

            // Reads the extra-params JSON from metadata, copies it into a Bundle and resumes the
            // continuation with that Bundle. Errors are sent through the continuation rather than
            // thrown, except for cancellation. The body returns Unit on both paths.
            13 -> {
                val continuation = this.argument as ResultContinuation
                CoroutineUtils.throwOnFailure(result)
                try {
                    val controller = this.receiver as UpdatesController
                    val extraParamsJson = MetadataHelper.getJsonData(
                        MetadataKey.EXTRA_PARAMS, controller.database, controller.settings,
                    )
                    // When no JSON is stored, o stays null and an empty Bundle is sent.
                    if (extraParamsJson != null) {
                        // o is set only alongside im, so im!! further down cannot throw when o is
                        // non-null.
                        im = MetadataHelper.toStringMap(extraParamsJson)
                        o = im
                    }
                    val bundle: Bundle
                    if (o == null) {
                        bundle = Bundle()
                    } else {
                        bundle = Bundle()
                        for (next in im!!.entries) {
                            // Each key and value is cast to String. A non-String entry throws
                            // ClassCastException, which the generic catch below wraps in
                            // UnexpectedException and sends as a failure.
                            bundle.putString(next.key as String, next.value as String)
                        }
                    }
                    continuation.resumeWith(Result.success(bundle))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that it ends the coroutine instead of being
                    // turned into a failure result.
                    throw e
                } catch (e: Exception) {
                    // A CodedException is passed on unchanged. Any other exception is wrapped so
                    // the continuation always fails with a coded type.
                    val codedException = if (e is CodedException) e else UnexpectedException(
                        e,
                    )
                    continuation.resumeWith(Result.failure<Bundle>(codedException))
                }
                return Unit
            }

            // Replaces the callback's worklet with the given one.
            14 -> {
                CoroutineUtils.throwOnFailure(result)
                (this.receiver as WorkletCallback).worklet = this.argument as Worklet
                return Unit
            }

            // Stores the argument as the state's new value, even when it is null.
            15 -> {
                CoroutineUtils.throwOnFailure(result)
                (this.receiver as ObservableState).value = this.argument
                return Unit
            }

            // Runs the call and waits for its response, then streams the body into the file,
            // either appending or overwriting as the append flag says. When the stream ends, it
            // resolves the promise with a result Bundle. The finally block closes the output
            // stream, the input stream and the response on every path.
            16 -> {
                CoroutineUtils.throwOnFailure(result)
                val options: DownloadOptionsLegacy = (this.receiver as DownloadTask).options
                val call: RealCall = (this.receiver as DownloadTask).call
                val file: File = (this.receiver as DownloadTask).file
                val append: Boolean = (this.receiver as DownloadTask).append
                val promise: Promise = (this.receiver as DownloadTask).promise
                var execute: Response? = null
                var bufferedStream: BufferedInputStream? = null
                var fileOutputStream: FileOutputStream? = null
                try {
                    execute = FirebasePerfOkHttpClient.execute(call)
                    // body!! throws when the response has no body. The catch below then rejects
                    // the promise, unless the call was canceled.
                    val inputStream: InputStream = execute.body!!.byteStream()
                    bufferedStream = BufferedInputStream(inputStream)
                    fileOutputStream = FileOutputStream(file, append)
                    // Each read copies at most 1024 bytes. Example: a 2500-byte body could arrive
                    // as 1024, 1024 and 452 bytes, followed by -1.
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = bufferedStream.read(buffer)
                        // A return of -1 marks the end of the stream, and only then is the result
                        // built.
                        if (read == -1) {
                            val bundle2 = Bundle()
                            bundle2.putString(
                                "uri", Uri.fromFile(file).toString(),
                            )
                            bundle2.putInt("status", execute.code)
                            bundle2.putBundle(
                                "headers",
                                DownloadModule.headersToBundle(this.argument as DownloadModule, execute.headers),
                            )
                            // The md5 entry is added only when the options ask for it, and it is
                            // computed from the file as written.
                            if (options.md5) {
                                bundle2.putString(
                                    "md5",
                                    DownloadModule.md5Of(this.argument as DownloadModule, file),
                                )
                            }
                            execute.close()
                            promise.resolve(bundle2)
                            // Returning here still runs the finally block, so both streams are
                            // closed after the promise has been resolved.
                            return null
                        }
                        fileOutputStream.write(buffer, 0, read)
                    }
                } catch (e2: Exception) {
                    // When the call was canceled, the promise resolves with null instead of being
                    // rejected, and nothing is logged.
                    if (call.isCanceled()) {
                        promise.resolve(null)
                        return null
                    }
                    // The error is logged only when it has a message. The promise is rejected
                    // either way, possibly with a null message.
                    if (e2.message != null) {
                        LogUtils.consume(Log.e(FileSystemLog.TAG, e2.message!!))
                    }
                    promise.reject(FileSystemLog.TAG, e2.message, e2)
                } finally {
                    // Each close is skipped when its object was never created. For example, if
                    // execute throws, all three objects are still null.
                    fileOutputStream?.close()
                    bufferedStream?.close()
                    execute?.close()
                }
                // Reached after a rejection. Every path in this case returns null.
                return null
            }

            // Returns the result of write to invoke's caller.
            17 -> {
                CoroutineUtils.throwOnFailure(result)
                return (this.receiver as FileSystemFile).write(this.argument as String)
            }

            // write's result is not used, and the body returns Unit.
            18 -> {
                CoroutineUtils.throwOnFailure(result)
                (this.receiver as FileSystemFileHandle).write(this.argument as ByteArray)
                return Unit
            }

            // Encodes and emits the given frame, then clears encodingInProgress and handles at
            // most one frame that was buffered in the meantime. Each bitmap is recycled in a
            // finally block, so it is released even if encoding or emitting throws.
            19 -> {
                val frame = this.argument as PendingFrame
                CoroutineUtils.throwOnFailure(result)
                try {
                    val encodeScreenshot = (this.receiver as FrameTimingsObserver).encodeScreenshot(
                        frame.bitmap,
                    )
                    (this.receiver as FrameTimingsObserver).emitFrameEvent(
                        frame.frameId,
                        frame.threadId,
                        frame.beginTimestamp,
                        frame.endTimestamp,
                        encodeScreenshot,
                        frame.extras,
                    )
                } finally {
                    // The bitmap is recycled only after emitFrameEvent returns, because
                    // encodeScreenshot reads it first.
                    frame.bitmap.recycle()
                }
                (this.receiver as FrameTimingsObserver).encodingInProgress.set(false)
                // A frame that arrived while encoding is handled right away
                val pendingFrame = (this.receiver as FrameTimingsObserver).lastFrameBuffer.getAndSet(
                    null,
                ) as PendingFrame?
                if (pendingFrame != null) {
                    // getAndSet(null) empties the buffer, so a buffered frame is emitted at most
                    // once. This run handles only the one frame it took.
                    try {
                        val encodeScreenshot2 =
                            (this.receiver as FrameTimingsObserver).encodeScreenshot(pendingFrame.bitmap)
                        (this.receiver as FrameTimingsObserver).emitFrameEvent(
                            pendingFrame.frameId,
                            pendingFrame.threadId,
                            pendingFrame.beginTimestamp,
                            pendingFrame.endTimestamp,
                            encodeScreenshot2,
                            pendingFrame.extras,
                        )
                    } finally {
                        pendingFrame.bitmap.recycle()
                    }
                }
                // The buffered frame goes through the same encode, emit and recycle steps as the
                // first frame.
                return Unit
            }

            // Passes the new session id to the storage.
            20 -> {
                CoroutineUtils.throwOnFailure(result)
                (this.receiver as SessionReplayInternal).storage.onSessionChanged(this.argument as String)
                return Unit
            }

            // Does nothing when there is no current activity, or when that activity has no content
            // view. Otherwise it plays the feedback constant that HapticStyle.feedbackConstant
            // derives from the style.
            21 -> {
                CoroutineUtils.throwOnFailure(result)
                val currentActivity: Activity? = (this.receiver as HapticsModule).currentActivity
                if (currentActivity != null) {
                    (currentActivity.findViewById(android.R.id.content) as View?)?.performHapticFeedback(
                        HapticStyle.feedbackConstant(this.argument as HapticStyle),
                    )
                }
                return Unit
            }

            // Chooses the vibration API by SDK level, calling VibrationEffect.createWaveform only
            // on SDK 26 and later. Both calls pass -1 as the repeat index, which plays the pattern
            // once without repeating.
            22 -> {
                val pattern = this.argument as VibrationPattern
                CoroutineUtils.throwOnFailure(result)
                // Below SDK 26, the single legacyPattern array is used in place of the separate
                // timings and amplitudes.
                if (Build.VERSION.SDK_INT >= 26) {
                    (this.receiver as HapticsModule).vibrator.vibrate(
                        VibrationEffect.createWaveform(
                            pattern.timings,
                            pattern.amplitudes, -1,
                        ),
                    )
                } else {
                    (this.receiver as HapticsModule).vibrator.vibrate(pattern.legacyPattern, -1)
                }
                return Unit
            }

            // Launches a search block with the query on the view model's scope and searchContext,
            // then returns Unit without waiting for that block.
            23 -> {
                CoroutineUtils.throwOnFailure(result)
                val viewModel = this.receiver as SearchViewModel
                CoroutineLauncher.launch(
                    viewModel.viewModelScope, viewModel.searchContext, null,
                    SuspendBlock(
                        viewModel,
                        this.argument as String,
                        null,
                        5,
                    ),
                    2,
                )
                return Unit
            }

            // toList makes a new list before applyItems, so later changes to the source list do
            // not reach the view model through this call.
            24 -> {
                CoroutineUtils.throwOnFailure(result)
                (this.receiver as SearchViewModel).applyItems(
                    (this.argument as List<*>).toList(),
                )
                return Unit
            }

            // Passes the value to the callback held in receiver unchanged.
            25 -> {
                CoroutineUtils.throwOnFailure(result)
                (this.receiver as Function1<Any?, Unit>).invoke(this.argument as CallbackValue)
                return Unit
            }

            // Follows modules, home, openConfig and space through null-safe steps, and any missing
            // step falls back to HOME. Example: when modules is null, openToSpace is HOME and
            // showHome is called.
            26 -> {
                CoroutineUtils.throwOnFailure(result)
                val viewModel = this.argument as HomeViewModel
                val configModules = (this.receiver as AppConfigData).modules
                val homeConfig = configModules?.home
                val openConfig = homeConfig?.openConfig
                val space = openConfig?.space
                val openToSpace = space ?: OpenToSpace.HOME
                when (openToSpace) {
                    OpenToSpace.HOME -> viewModel.showHome()
                    OpenToSpace.MESSAGES -> {
                        CoroutineLauncher.launch(
                            viewModel.viewModelScope, null, null,
                            HomeNavigationBlock(viewModel, null, 4), 3,
                        )
                    }

                    // The conversation is opened only once. The flag is set before the launch, and
                    // every later run goes to showHome.
                    OpenToSpace.CONVERSATION -> {
                        if (!viewModel.conversationOpened) {
                            viewModel.conversationOpened = true
                            CoroutineLauncher.launch(
                                viewModel.viewModelScope, null, null,
                                HomeNavigationBlock(viewModel, null, 5), 3,
                            )
                        } else {
                            viewModel.showHome()
                        }
                    }

                    else -> {
                        // Any space value not listed above goes to noBranch and makes this body
                        // return null.
                        CoroutineUtils.noBranch()
                        return null
                    }
                }
                return Unit
            }

            // Launches three collector blocks, with indices 0, 1 and 2, in the scope passed to
            // invoke. They run alongside one another, and this body returns without waiting for
            // any of them.
            27 -> {
                CoroutineUtils.throwOnFailure(result)
                val scope: CoroutineScope = this.receiver as CoroutineScope
                val controller: ScreenController = this.argument as ScreenController
                CoroutineLauncher.launch(
                    scope, null, null,
                    CollectorBlock(controller, null, 0), 3,
                )
                CoroutineLauncher.launch(
                    scope, null, null,
                    CollectorBlock(controller, null, 1), 3,
                )
                CoroutineLauncher.launch(
                    scope, null, null,
                    CollectorBlock(controller, null, 2), 3,
                )
                return Unit
            }

            // Passes the config that create stored as receiver to the callback held in argument.
            28 -> {
                CoroutineUtils.throwOnFailure(result)
                (this.argument as StateCallback).invoke(
                    (this.receiver as AppConfigData),
                )
                return Unit
            }

            else -> {
                // Same as case 28, but the receiver is a ConversationsUiState, which serves caseId
                // 29 and any higher value.
                CoroutineUtils.throwOnFailure(result)
                (this.argument as StateCallback).invoke(
                    (this.receiver as ConversationsUiState),
                )
                return Unit
            }
        }
    }
}
