/*
 * Packs a receiver, two arguments and an integer kind into one Runnable, so a single class can
 * carry many unrelated deferred tasks to executors and handlers. run() switches on kind and casts
 * the three untyped slots to the types that branch expects. Each branch then does one job:
 * updating a period queue, forwarding an event, releasing a view, syncing a SurfaceView,
 * configuring a video encoder session, sending a metric, uploading attributes, handing off a JWT
 * request, cancelling a surface update or capturing a screenshot. Kinds 0 to 19 are handled one by
 * one, and every other value takes the screenshot branch. Branches share no state beyond the
 * objects passed in.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.util.Range
import android.util.Size
import android.view.AttachedSurfaceControl
import android.view.SurfaceControl
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.window.SurfaceSyncGroup
import androidx.camera.core.DynamicRange
import androidx.camera.core.Logger
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.EncoderProfilesProxy
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk
import com.appsflyer.internal.AFe1sSDK
import com.appsflyer.internal.AFe1uSDK
import com.appsflyer.internal.AFe1zSDK
import com.appsflyer.internal.AFg1pSDK
import com.appsflyer.internal.AFh1eSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1qSDK
import com.appsflyer.reactnative.RNAppsFlyerModule
import com.facebook.react.bridge.Promise
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.session.SessionManager
import com.intercom.reactnative.UserJwtProvider
import com.swmansion.reanimated.pseudoSelectors.PseudoSelectorManager
import io.sentry.android.core.internal.util.AndroidMainThreadChecker
import io.sentry.android.core.internal.util.ScreenshotUtils
import io.sentry.react.RNSentryModuleImpl
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The slots are typed Any? and are checked only when run() casts them, so a task built with
 * objects that do not match its kind fails with ClassCastException on the executing thread, not at
 * construction.
 */
class DispatchRunnable(
    val receiver: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0: the receiver's collector supplies the queue tracker and the player, and
                // the tracker's queue is replaced with an immutable copy of the source list's
                // current periods.
                val task = receiver as QueueUpdateTask
                val sourceList = first as SourceList
                val readingPeriod = second as PeriodKey?
                val collector = task.collector
                val periods = sourceList.currentPeriods()
                val tracker = collector.queueTracker
                val player = collector.player
                tracker.periodQueue = ImmutableList.copyOf(periods)
                // With an empty list the playing and reading periods keep their previous values.
                // Otherwise the first period becomes the playing one; for example, periods [A, B]
                // with reading period B set playing to A and reading to B.
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = periods.get(0) as PeriodKey
                    tracker.readingPeriod = readingPeriod
                }
                // The current player period is computed only while it is null, and it reads the
                // queue and playing period just set above, so those assignments must come first.
                if (tracker.currentPlayerPeriod == null) {
                    tracker.currentPlayerPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.periodQueue as ImmutableList<*>,
                        tracker.playingPeriod as PeriodKey?,
                        tracker.period as PeriodInfo,
                    )
                }
                // Timelines are refreshed from the player's current timeline on every run, whether
                // or not the queue changed.
                tracker.updateTimelines((player as BasePlayerControl).currentTimeline())
            }
            1 -> {
                // Kind 1: the pair's first and second values become the Int and PeriodKey
                // arguments, and the third slot passes through as the event data; a pair holding
                // other types fails the cast.
                val holder = receiver as PairHolder
                val pair = first as Pair<*, *>
                val eventData = second as LoadSpan?
                holder.dispatcher.listener.onPeriodEvent(
                    pair.first as Int?,
                    pair.second as PeriodKey?,
                    eventData,
                )
            }
            2 -> {
                val cache = receiver as Cache2
                val view = first as View?
                val activity = second as Activity?
                if (view != null) {
                    val jobTracker = cache.jobTracker
                    val pendingJob = jobTracker.pendingJob as kotlinx.coroutines.Job?
                    if (pendingJob != null) {
                        pendingJob.cancel(null)
                        jobTracker.pendingJob = null
                    }
                    // The view must be a ViewGroup here, or the cast throws before the pool sees
                    // it.
                    cache.viewPool.release(view as ViewGroup)
                    // Removal from the parent is skipped when the activity is finishing or
                    // destroyed, or when the view has no parent. The activity must be non-null
                    // whenever the view is, or the !! check throws after the view has already been
                    // released.
                    if (!activity!!.isFinishing && !activity.isDestroyed &&
                        view.parent != null
                    ) {
                        (view.parent as ViewGroup).removeView(
                            view,
                        )
                    }
                }
            }
            3 -> {
                // Kind 3 acts only when the SurfaceView has a root surface control; otherwise no
                // group is created and drawCallback is not run.
                val surfaceSync = receiver as SurfaceViewHolder
                val drawCallback = second as Runnable?
                val rootSurfaceControl: AttachedSurfaceControl? =
                    (first as SurfaceView).rootSurfaceControl
                if (rootSurfaceControl != null) {
                    val syncGroup: SurfaceSyncGroup = SurfaceSyncGroup("SurfaceView")
                    surfaceSync.syncGroup = syncGroup
                    // The new group is stored on the holder before this check, and checkState
                    // throws IllegalStateException if the group refuses the root. The draw
                    // callback runs only after the root has been added.
                    Preconditions.checkState(syncGroup.add(rootSurfaceControl, IndexedRunnable(9)))
                    drawCallback!!.run()
                    rootSurfaceControl.applyTransactionOnDraw(SurfaceControl.Transaction())
                }
            }
            4 -> {
                // Kinds 4, 5 and 7 pass the three slots unchanged to static helpers, in the order
                // each helper takes them.
                PseudoSelectorManager.detachActive(
                    receiver as PseudoSelectorManager?,
                    first as View?,
                    second as View?,
                )
            }
            5 -> {
                RNAppsFlyerModule.resolveAppsFlyerUID(
                    receiver as Promise?,
                    first as RNAppsFlyerModule?,
                    second as String?,
                )
            }
            6 -> {
                // Kind 6 decides whether a surface request needs a new encoder session; a request
                // that is already serviced goes straight to the warning at the end.
                val listener = receiver as RecorderSurfaceListener
                val request = first as SurfaceRequest
                val timebase = second as Timebase?
                if (!request.isServiced) {
                    val currentSession = (listener.recorder as VideoRecorder).encoderSession
                    // A session still bound to this request is left as it is.
                    val configuredForRequest = when (EnumOrdinals.ordinal(currentSession.state)) {
                        // Ordinals 0, 2 and 4 never count as bound, while 1 and 3 count only when
                        // the session holds this very request by identity. Any other ordinal hands
                        // the state name to Failures.illegalState and returns, with no session
                        // change and no warning.
                        0, 2, 4 -> false
                        1, 3 -> currentSession.surfaceRequest === request
                        else -> {
                            Failures.illegalState(
                                EncoderSessionStates.nameOf(currentSession.state),
                                " is not handled",
                                "State ",
                            )
                            return
                        }
                    }
                    if (!configuredForRequest) {
                        // A fresh session is built from the recorder's encoder factory and both
                        // executors. It replaces the current session below whether or not
                        // configuring it succeeds.
                        val recorder = listener.recorder as VideoRecorder
                        val session = EncoderSession(
                            recorder.encoderFactory,
                            recorder.executor,
                            recorder.sequentialExecutor,
                        )
                        val mediaSpec = VideoRecorder.fetchValue(
                            (listener.recorder as VideoRecorder).mediaSpecSource,
                        ) as MediaSpecData
                        val dynamicRange: DynamicRange = request.dynamicRange
                        // The encoder profile is resolved from the media spec, the recorder's
                        // video capabilities and the request's dynamic range.
                        val resolvedProfile = EncoderProfileResolver.resolve(
                            mediaSpec,
                            (listener.recorder as VideoRecorder).videoCapabilities,
                            dynamicRange,
                        )
                        val videoSpec = mediaSpec.videoSpec
                        val resolution: Size = request.resolution
                        val expectedFrameRate: Range<Int> = request.expectedFrameRate
                        val profile: EncoderProfilesProxy.VideoProfileProxy? = resolvedProfile.profile
                        // A resolved profile selects the profile-based supplier; a null profile
                        // falls back to the default supplier, which uses the same values without a
                        // profile. get() yields the config either way.
                        val supplied = (
                            if (profile != null) {
                                ProfileEncoderConfigSupplier(
                                    resolvedProfile.mimeType,
                                    timebase,
                                    videoSpec,
                                    resolution,
                                    profile,
                                    dynamicRange,
                                    expectedFrameRate,
                                )
                            } else {
                                DefaultEncoderConfigSupplier(
                                    resolvedProfile.mimeType,
                                    timebase,
                                    videoSpec,
                                    resolution,
                                    dynamicRange,
                                    expectedFrameRate,
                                )
                            }
                            ).get()
                        var encoderConfig = supplied as EncoderConfig
                        val quirkEnabled = (listener.recorder as VideoRecorder).dataSpaceQuirkEnabled
                        // The data space is replaced only when all three hold: the config leaves
                        // it UNSPECIFIED, the recorder's quirk flag is set, and the quirk list
                        // contains MediaCodecDefaultDataSpaceQuirk.
                        if (encoderConfig.dataSpace == VideoDataSpace.UNSPECIFIED) {
                            val quirk = VideoQuirks.QUIRKS.get(MediaCodecDefaultDataSpaceQuirk::class.java)
                            if (quirkEnabled && quirk != null) {
                                val fallbackSpace = VideoDataSpace.QUIRK_FALLBACK
                                // Every field is copied into a builder, so the rebuilt config
                                // differs from the original only in its data space.
                                val builder = EncoderConfigBuilder()
                                builder.mimeType = encoderConfig.mimeType
                                builder.profile = encoderConfig.profile
                                builder.inputTimebase = encoderConfig.inputTimebase
                                builder.resolution = encoderConfig.resolution
                                builder.colorFormat = encoderConfig.colorFormat
                                builder.dataSpace = encoderConfig.dataSpace
                                builder.frameRate = encoderConfig.frameRate
                                builder.captureFrameRate = encoderConfig.captureFrameRate
                                builder.keyFrameInterval = encoderConfig.keyFrameInterval
                                builder.bitrate = encoderConfig.bitrate
                                builder.dataSpace = fallbackSpace
                                encoderConfig = builder.build()
                            }
                        }
                        (listener.recorder as VideoRecorder).videoEncoderConfig = encoderConfig
                        val future: ListenableFuture<*>
                        // A session not in ordinal 0 yields a failed future naming its state
                        // instead of throwing, so that error reaches the callback below like any
                        // other failure.
                        if (EnumOrdinals.ordinal(session.state) != 0) {
                            future = Futures.immediateFailedFuture<Any?>(
                                IllegalStateException(
                                    "configure() shouldn't be called in " +
                                        EncoderSessionStates.nameOf(session.state),
                                ),
                            )
                        } else {
                            // The session moves to ordinal 2 and takes the request before its
                            // futures are set up.
                            session.state = 2
                            session.surfaceRequest = request
                            Logger.d("VideoEncoderSession", "Create VideoEncoderSession: $session")
                            // Both futures are built the same way. Each gets a completer with a
                            // settable cancellation result, a CompleterFuture linked back to it,
                            // and a tag set first to a class and then to a descriptive string. If
                            // storing the completer on the session throws, that future is failed
                            // with the exception instead.
                            val releasedCompleter = FutureCompleter()
                            releasedCompleter.cancellationFuture = SettableResult()
                            val releasedFuture = CompleterFuture(releasedCompleter)
                            releasedCompleter.future = releasedFuture
                            releasedCompleter.tag = EnumOrdinals::class.java
                            try {
                                session.releasedCompleter = releasedCompleter
                                releasedCompleter.tag = "ReleasedFuture $session"
                            } catch (e: Exception) {
                                releasedFuture.setException(e)
                            }
                            session.releasedFuture = releasedFuture
                            val readyCompleter = FutureCompleter()
                            readyCompleter.cancellationFuture = SettableResult()
                            val readyFuture = CompleterFuture(readyCompleter)
                            readyCompleter.future = readyFuture
                            readyCompleter.tag = EnumOrdinals::class.java
                            try {
                                session.readyToReleaseCompleter = readyCompleter
                                readyCompleter.tag = "ReadyToReleaseFuture $session"
                            } catch (e: Exception) {
                                readyFuture.setException(e)
                            }
                            session.readyToReleaseFuture = readyFuture
                            // Configuration runs through a lambda that holds the session, request
                            // and config, and its outcome is reported to the session on the
                            // session's callback executor.
                            val configureFuture = CameraSupport.resolveFuture(
                                IndexedLambda(session, request, encoderConfig, 20),
                            )
                            Futures.addCallback(
                                configureFuture,
                                IndexedFutureCallback(session, 9),
                                session.callbackExecutor,
                            )
                            // nonCancellationPropagating means that cancelling the returned future
                            // leaves the configuring future running.
                            future = Futures.nonCancellationPropagating(configureFuture)
                        }
                        val owner = listener.recorder as VideoRecorder
                        owner.encoderSession = session
                        // The recorder's callback runs on the recorder's executor with the
                        // listener, a false flag and the new session, for both success and
                        // failure.
                        Futures.addCallback(
                            future,
                            IndexedCallback(listener, false, session, 24),
                            owner.executor,
                        )
                        // Returning here skips the warning, which is logged only for requests that
                        // were not reconfigured.
                        return
                    }
                }
                // Reached when the request is already serviced or the current session is still
                // bound to it.
                Logger.w(
                    "Recorder",
                    "Ignore the SurfaceRequest " + request + " isServiced: " + request.isServiced +
                        " VideoEncoderSession: " + (listener.recorder as VideoRecorder).encoderSession +
                        " has been configured with a persistent in-progress recording.",
                )
            }
            7 -> {
                SessionManager.initializeGaugeCollection(
                    receiver as SessionManager?,
                    first as Context?,
                    second as SessionSnapshot?,
                )
            }
            // Kind 8 hands the edge and the map entry to the node's surface output creation.
            8 -> {
                (receiver as SurfaceProcessorNode).createAndSendSurfaceOutput(
                    first as SurfaceEdge?,
                    second as Map.Entry<*, *>?,
                )
            }
            9 -> {
                // Kind 9 cancels any earlier request before looking at the new one.
                val viewHolder = receiver as SurfaceViewHolder
                val surfaceRequest = first as SurfaceRequest
                val resultCallback = second as IndexedLambda?
                val requestHandler = viewHolder.requestHandler
                requestHandler.cancelPreviousRequest()
                // The invalidate flag is one-shot: it is cleared, and the new request is
                // invalidated without being stored, so the next request is handled normally.
                if (requestHandler.needsInvalidate) {
                    requestHandler.needsInvalidate = false
                    surfaceRequest.invalidate()
                } else {
                    requestHandler.surfaceRequest = surfaceRequest
                    requestHandler.resultCallback = resultCallback
                    val size = surfaceRequest.resolution
                    requestHandler.targetSize = size
                    // The stored request, callback, target size and provided flag are all reset
                    // before tryToComplete checks them.
                    requestHandler.surfaceProvided = false
                    if (!requestHandler.tryToComplete()) {
                        Logger.d(
                            "SurfaceViewImpl",
                            "Wait for new Surface creation.",
                        )
                        // If the request cannot complete now, setFixedSize on the SurfaceView's
                        // holder asks for a surface of the requested size, for example 1920x1080,
                        // and the log notes that the request waits for it.
                        requestHandler.viewImpl.surfaceView.holder.setFixedSize(
                            size.width,
                            size.height,
                        )
                    }
                }
            }
            10 -> {
                // Kinds 10, 11 and 12 differ only in which metric setter fills the message. Each
                // makes the builder mutable before writing to its instance, then enqueues it with
                // the process state.
                val transport = receiver as MetricTransport
                val metric = first as GaugeMetricData?
                val processState = second as AppProcessState?
                val builder = MetricMessage.newBuilder()
                builder.ensureMutable()
                MetricMessage.setGaugeMetric(builder.instance as MetricMessage, metric)
                transport.enqueue(builder, processState)
            }
            11 -> {
                val transport = receiver as MetricTransport
                val metric = first as TraceMetricData?
                val processState = second as AppProcessState?
                val builder = MetricMessage.newBuilder()
                builder.ensureMutable()
                MetricMessage.setTraceMetric(builder.instance as MetricMessage, metric)
                transport.enqueue(builder, processState)
            }
            12 -> {
                val transport = receiver as MetricTransport
                val metric = first as NetworkMetricData?
                val processState = second as AppProcessState?
                val builder = MetricMessage.newBuilder()
                builder.ensureMutable()
                MetricMessage.setNetworkMetric(builder.instance as MetricMessage, metric)
                transport.enqueue(builder, processState)
            }
            13 -> {
                // Kind 13 turns the attributes into a String-to-String map. Strings stay as they
                // are; Long, Int and Double become decimal text (Int 7 gives "7", Double 1.5 gives
                // "1.5"); nulls are kept; values of any other type are left out.
                val attributes = receiver as HashMap<*, *>?
                val app = first as AppHandle?
                val completion = second as TaskCompletionSource<Void?>
                // Every failure, including a null map at the !! check or a non-String key, is
                // caught and passed to the completion source instead of propagating.
                try {
                    val mapBuilder = AttributeMapBuilder()
                    mapBuilder.values = HashMap()
                    for (entry in attributes!!.entries) {
                        val value = entry.value
                        if (value is String) {
                            mapBuilder.values.put(entry.key as String, value)
                            continue
                        }
                        if (value is Long) {
                            mapBuilder.values.put(entry.key as String, value.toString())
                            continue
                        }
                        if (value is Int) {
                            mapBuilder.values.put(entry.key as String, value.toLong().toString())
                            continue
                        }
                        if (value is Double) {
                            mapBuilder.values.put(entry.key as String, value.toString())
                            continue
                        }
                        if (value == null) {
                            mapBuilder.values.put(entry.key as String, null)
                        }
                    }
                    val uploader = AttributeUploader.getInstance(app)
                    val update = AttributeUpdate()
                    update.attributes = mapBuilder.values
                    // Tasks.await blocks the running thread until the upload on the uploader's
                    // executor ends. It throws when called on the main thread, so this kind has to
                    // run elsewhere, and any such exception lands in the catch.
                    Tasks.await(
                        Tasks.call(
                            uploader.executor,
                            IndexedCallable(3, uploader, update),
                        ),
                    )
                    completion.setResult(null)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            14 -> {
                // Kind 14: a null provider, or any exception thrown synchronously by provide(),
                // logs the error and finishes the request with the callback, a null result and a
                // true flag.
                val provider = receiver as UserJwtProvider?
                val request = first as JwtAuthRequest
                val callback = second as JwtCallback?
                try {
                    provider!!.provide(JwtResultHandler(request, callback))
                } catch (e: Exception) {
                    request.logger.error(
                        ThrowableText.appendMessage(e, StringBuilder("The user JWT provider threw an exception: ")),
                    )
                    request.finish(callback, null, true)
                }
            }
            15 -> {
                // Kind 15 must run on the main thread, as checkCondition asserts, and the flag is
                // set before the capture callback is removed from the session builder.
                val cancelled = receiver as AtomicBoolean
                val sessionBuilder = first as SessionConfig.Builder
                val captureCallback = second as CameraCaptureCallback
                CameraSupport.checkCondition(
                    "Surface update cancellation should only occur on main thread.",
                    Threads.isMainThread(),
                )
                cancelled.set(true)
                sessionBuilder.removeCameraCaptureCallback(captureCallback)
            }
            16 -> {
                // Kinds 16 to 19 forward the three slots unchanged to static helpers.
                AFe1uSDK.n(receiver as AFe1sSDK?, first as AFe1zSDK<*>?, second as AFe1uSDK?)
            }
            17 -> {
                AFg1pSDK.a(receiver as AFg1pSDK?, first as AFh1eSDK?, second as Context?)
            }
            18 -> {
                AFj1qSDK.d(receiver as AFj1qSDK?, first as AFi1aSDK?, second as Runnable?)
            }
            19 -> {
                AFj1qSDK.c(receiver as ExecutorService?, first as AFj1qSDK?, second as Runnable?)
            }
            else -> {
                // Any kind outside 0 to 19 captures a screenshot of the activity, compresses it to
                // PNG bytes and stores them in result[0] for a thread waiting on the latch.
                val result = receiver as Array<ByteArray?>
                val activity = first as Activity?
                val latch = second as CountDownLatch
                val reactOptions = RNSentryModuleImpl.logger
                val coreProvider = RNSentryModuleImpl.buildInfo
                result[0] =
                    ScreenshotUtils.compressBitmapToPng(
                        ScreenshotUtils.captureScreenshot(
                            activity,
                            AndroidMainThreadChecker.getInstance(),
                            reactOptions,
                            coreProvider,
                        ),
                        reactOptions,
                    )
                // countDown runs only after result[0] is written, and it is skipped if capture or
                // compression throws.
                latch.countDown()
            }
        }
    }
}
