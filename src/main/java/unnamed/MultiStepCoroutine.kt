/*
 * Runs one of thirty short coroutine bodies, chosen by stepIndex, against a single payload object.
 * The bodies do unrelated jobs: closing sessions and responses, trimming a disk cache, dismissing
 * overlays, rendering PDF pages, saving a captured picture, starting a camera graph, and releasing
 * tracked resources. The coroutine machinery calls invoke, which goes through create to get a
 * fresh instance bound to the new continuation, and then runs invokeSuspend on that instance.
 * Nearly every body first rethrows a failed resume result through CoroutineUtils.throwOnFailure,
 * then casts payload to the type its step expects. Most bodies return Unit; a few return data such
 * as bytes, bitmaps or a classification session.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Trace
import android.util.Base64
import android.util.Log
import android.view.ViewGroup
import android.view.textclassifier.TextClassificationManager
import android.widget.Toast
import androidx.camera.core.Logger
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.camera.core.impl.SessionConfig
import com.facebook.react.bridge.ReactMarker
import expo.modules.camera.PictureFormat
import expo.modules.camera.PictureOptions
import expo.modules.camera.PictureRef
import expo.modules.kotlin.exception.CodedException
import expo.modules.splashscreen.SplashScreenOptions
import io.intercom.android.sdk.helpcenter.articles.IntercomArticleActivity
import io.intercom.android.sdk.post.IntercomPostActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred
import okhttp3.Response
import kotlinx.coroutines.flow.Flow
import android.app.Activity
import android.graphics.Color
import okio.BufferedSource
import expo.modules.kotlin.Promise
import expo.modules.kotlin.AppContext
import kotlinx.coroutines.Job

/**
 * Log tag for the camera-graph step, used both as the Log tag and for the Logger debug, warn and
 * error level checks.
 */
private const val TAG = "CXCP"

/**
 * stepIndex is fixed at construction and picks the body in invokeSuspend and the payload cast in
 * create. The 2 passed to the base class matches the two arguments of invoke.
 */
class MultiStepCoroutine(
    val payload: Any?,
    continuation: Continuation<*>?,
    val stepIndex: Int
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Same as the primary constructor with the first two arguments swapped. Only steps 3 and 25 in
     * create use it.
     */
    constructor(continuation: Continuation<*>?, payload: Any?, stepIndex: Int) :
        this(payload, continuation, stepIndex)

    /**
     * Body of step 25. It swaps in the controller's current graph, starts that graph, sets up
     * session surfaces, and then hooks a request processor onto the session processor. It returns
     * Unit on success and also when the controller is already closed. It returns null only when
     * the graph itself was closed before start.
     */
    private fun startCameraGraph(result: Any?): Any? {
        // Runs before any state is read, so a failed resume throws here and leaves the graph and
        // tracker untouched.
        CoroutineUtils.throwOnFailure(result)
        val self = payload as CameraSessionController

        // The controller's close flag is checked before any graph work, so a controller that was
        // already closed is never restarted.
        if (self.closeState.isSet()) { // close() has been called, exit without reopening
            if (Logger.isDebugEnabled(TAG)) {
                Log.d(TAG, "UseCaseCamera is closed before starting the CameraGraph, skipping setup.")
            }
            return Unit
        }

        // This same graph instance is later started, handed to the surface-setup task, and given
        // to the request processor.
        val graph = self.graphHolder.graph()

        // Update the current graph
        val graphHolder = self.graphHolder
        // graphRef is pointed at the current graph before the tracker is switched under its lock.
        graphHolder.graphRef.current = graphHolder.graph()
        val tracker = graphHolder.stateTracker
        val newGraph = graphHolder.graph()
        // Under the tracker lock, a tracker that is not yet CLOSED is walked through CLOSING and
        // then CLOSED, so observers see a full close of the old graph. After that the new graph is
        // installed and the state is left as CLOSED. Example: OPEN publishes CLOSING, then CLOSED.
        // CLOSED publishes nothing and only swaps the graph.
        synchronized(tracker.lock) {
            if (Logger.isDebugEnabled(TAG)) {
                Log.d(TAG, "Camera graph updated from " + tracker.graph + " to " + newGraph)
            }
            val previousState = tracker.state
            val closed = CameraInternal.State.CLOSED
            if (previousState != closed) {
                tracker.update(CameraInternal.State.CLOSING, null)
                tracker.update(closed, null)
            }
            tracker.graph = newGraph
            tracker.state = closed
        }

        // The graph has its own close flag, separate from the controller's. When it is set, the
        // graph is not started and no surfaces are set up.
        if (graph.closeState.isSet()) {
            LogMessages.warn(graph, " after calling close()", "Cannot start ")
            return null
        }
        // The trace section covers only the STARTING notification and the lifecycle start, not the
        // surface setup that follows.
        Trace.beginSection("$graph#start")
        Log.i(TAG, "Starting $graph")
        val listenerHub = graph.listenerHub
        Log.d(TAG, "$listenerHub onGraphStarting")
        // STARTING goes to the state publisher first, then to each registered listener in list
        // order, all before the lifecycle is actually started.
        listenerHub.state.publish(GraphState.STARTING)
        for (entry in listenerHub.entries as List<GraphListenerEntry>) {
            entry.listener.onStateChanged(entry.key(), GraphState.STARTING)
        }
        val lifecycle = graph.lifecycle
        // lifecycle.start runs while holding the lifecycle's own lock.
        synchronized(lifecycle.lock) {
            lifecycle.start()
        }
        Trace.endSection()

        // The stream map is read after the graph has started and is handed unchanged to the setup
        // task.
        val streamMap = self.graphHolder.streamMap.value as Map<*, *>
        val configSource = self.sessionConfigAdapter.value as SessionConfigSource
        // A session config is used only when the validating builder reports it valid. Otherwise
        // activeConfig is null and no use-case surface is picked.
        val activeConfig: SessionConfig? =
            if ((configSource.validatingBuilder.value as SessionConfig.ValidatingBuilder).isValid) {
                configSource.sessionConfig.value as SessionConfig
            } else {
                null
            }

        // Pick the first session surface that is not part of the repeating capture config.
        val useCaseSurface: StreamInfo? = activeConfig?.let { sessionConfig ->
            val activeRepeatingCaptureConfigSurfaces = sessionConfig.repeatingCaptureConfig.surfaces
            val selected = sessionConfig.surfaces.firstOrNull { deferrable ->
                deferrable !in activeRepeatingCaptureConfigSurfaces
            }
            selected?.let { deferrable ->
                self.graphHolder.streamsFor(listOf(deferrable)).firstOrNull() as StreamInfo?
            }
        }

        if (Logger.isDebugEnabled(TAG)) {
            Log.d(TAG, "Setting up Surfaces with UseCaseSurfaceManager")
        }
        // Validity is read again from the adapter. An invalid config skips surface setup but still
        // reaches the request-processor hook below.
        if (((self.sessionConfigAdapter.value as SessionConfigSource).validatingBuilder.value
                as SessionConfig.ValidatingBuilder).isValid
        ) {
            val surfaceSetup = self.surfaceManager.value as SurfaceSetup
            val source = self.sessionConfigAdapter.value as SessionConfigSource
            // The lock makes the one-shot checks and the setupJob assignment atomic, so two
            // concurrent callers cannot both pass the checks.
            val handle: Job = synchronized(surfaceSetup.lock) {
                // Together these three checks allow setup at most once per surface manager, and
                // never after a stop has begun or a stop deferred exists.
                if (surfaceSetup.setupJob != null) {
                    throw IllegalStateException("Surfaces should only be set up once!")
                }
                if (surfaceSetup.stopJob != null) {
                    throw IllegalStateException("Surfaces being setup after stopped!")
                }
                if (surfaceSetup.stopDeferred != null) {
                    throw IllegalStateException("Check failed.")
                }
                val surfaces = source.surfaces.value as List<DeferrableSurface>
                var failure: DeferrableSurface.SurfaceClosedException? = null
                try {
                    // incrementAll throws SurfaceClosedException if any surface is already closed.
                    // The exception is kept so it can be reported by the failure task.
                    DeferrableSurfaces.incrementAll(surfaces)
                } catch (e: DeferrableSurface.SurfaceClosedException) {
                    failure = e
                }
                // On failure, a SurfaceFailureTask is launched with the source and the exception.
                // An already-completed CompletableDeferred(false) is returned so the code after
                // the lock still gets a Job. setupJob stays null in this case.
                if (failure != null) {
                    if (Logger.isWarnEnabled(TAG)) {
                        Log.w(TAG, "Failed to increment DeferrableSurfaces: Surfaces closed")
                    }
                    CoroutineLaunchers.launch(
                        surfaceSetup.threads.scope, null, null,
                        SurfaceFailureTask(source, failure, null), 3
                    )
                    CompletableDeferred(false)
                } else {
                    // On success, setup runs as an async job in the manager's scope with the
                    // incremented surfaces, the stream map and the started graph.
                    // SurfaceReleaseHandler over the same surface list runs when that job
                    // completes.
                    val job = CoroutineLaunchers.async(
                        surfaceSetup.threads.scope, null,
                        SurfaceSetupTask(source, surfaceSetup, surfaces, streamMap, graph, null), 3
                    )
                    job.invokeOnCompletion(SurfaceReleaseHandler(surfaces, 2))
                    // setupJob is stored while the lock is still held, so a second call fails the
                    // first check.
                    surfaceSetup.setupJob = job
                    job
                }
            }
            // onSetupFinished is attached outside the lock, to whichever Job was produced. On the
            // failure path that Job is already complete.
            handle.invokeOnCompletion(CompletionCallbacks.onSetupFinished)
        } else {
            // With conflicting configurations, only an error is logged. No surfaces are
            // incremented and setupJob stays null.
            if (Logger.isErrorEnabled(TAG)) {
                Log.e(TAG, "Unable to create capture session due to conflicting configurations")
            }
        }

        // Hook up our RequestProcessor to CaptureSession
        self.sessionProcessor?.setCaptureSessionRequestProcessor(
            GraphRequestProcessor(useCaseSurface, graph, self)
        )

        return Unit
    }

    /**
     * Builds a new instance with the same payload and step, bound to the given continuation. value
     * is ignored. Each cast is checked here, so a payload of the wrong type fails with
     * ClassCastException before any body runs. Any index above 28 becomes 29.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<*> {
        return when (stepIndex) {
            0 -> MultiStepCoroutine(payload as AblyManager, continuation, 0)
            1 -> MultiStepCoroutine(payload as StartupValues, continuation, 1)
            2 -> MultiStepCoroutine(payload as StateUpdater, continuation, 2)
            3 -> MultiStepCoroutine(continuation, payload as SessionOwner, 3)
            4 -> MultiStepCoroutine(payload as DiskCache, continuation, 4)
            5 -> MultiStepCoroutine(payload as Context, continuation, 5)
            6 -> MultiStepCoroutine(payload as Activity, continuation, 6)
            7 -> MultiStepCoroutine(payload as IntercomArticleActivity, continuation, 7)
            8 -> MultiStepCoroutine(payload as IntercomPostActivity, continuation, 8)
            9 -> MultiStepCoroutine(payload as Flow<Any?>, continuation, 9)
            10 -> MultiStepCoroutine(payload as Response, continuation, 10)
            11 -> MultiStepCoroutine(payload as BufferedSource, continuation, 11)
            12 -> MultiStepCoroutine(payload as ParcelFileDescriptor, continuation, 12)
            13 -> MultiStepCoroutine(payload as TextClassifierHolder, continuation, 13)
            14 -> MultiStepCoroutine(payload as ObjectHolder, continuation, 14)
            15 -> MultiStepCoroutine(payload as ReaperJob, continuation, 15)
            16 -> MultiStepCoroutine(payload as OverlayController, continuation, 16)
            17 -> MultiStepCoroutine(payload as OverlayView, continuation, 17)
            18 -> MultiStepCoroutine(payload as PictureSaveTask, continuation, 18)
            19 -> MultiStepCoroutine(payload as StateSnapshot, continuation, 19)
            20 -> MultiStepCoroutine(payload as RunnableHolder, continuation, 20)
            21 -> MultiStepCoroutine(payload as SplashScreenOptions, continuation, 21)
            22 -> MultiStepCoroutine(payload as VisibilityEffect, continuation, 22)
            23 -> MultiStepCoroutine(payload as Function0<*>, continuation, 23)
            24 -> MultiStepCoroutine(payload as PendingTask, continuation, 24)
            25 -> MultiStepCoroutine(continuation, payload as CameraSessionController, 25)
            26 -> MultiStepCoroutine(payload as ObserverHost, continuation, 26)
            27 -> MultiStepCoroutine(payload as ActionHolder, continuation, 27)
            28 -> MultiStepCoroutine(payload as PendingFileTracker, continuation, 28)
            else -> MultiStepCoroutine(payload as ResourceRegistry, continuation, 29)
        }
    }

    /**
     * p2 must be the continuation. p1 only reaches create, which ignores it. Every call runs on a
     * fresh instance. Steps 28 and 29 build that instance directly, which gives the same result as
     * going through create.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>
        return when (stepIndex) {
            in 0..27 -> (create(p1, continuation) as MultiStepCoroutine).invokeSuspend(Unit)
            28 -> MultiStepCoroutine(payload as PendingFileTracker, continuation, 28).invokeSuspend(Unit)
            else -> MultiStepCoroutine(payload as ResourceRegistry, continuation, 29).invokeSuspend(Unit)
        }
    }

    /**
     * Dispatches on stepIndex. Whatever a branch returns becomes the result of the coroutine.
     * Steps 11, 12, 13 and 19 return data, and the camera and classifier branches can return null.
     */
    override fun invokeSuspend(coroutineSuspendedResult: Any?): Any? {
        return when (stepIndex) {
            // Step 0 disconnects the manager. Listeners are detached before the channel is
            // detached and the connection is asked to close.
            0 -> {
                val logger = AppLog.logger
                val manager = payload as AblyManager
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                try {
                    val channelListener = manager.channelListener
                    if (channelListener != null) {
                        manager.channel?.off(channelListener)
                    }
                    val connectionListener = manager.connectionListener
                    if (connectionListener != null) {
                        manager.client?.connection?.off(connectionListener)
                    }
                    manager.channel?.detach()
                    val connection = manager.client?.connection
                    if (connection != null) {
                        // reconnectHandler is cleared and isClosing is set before the closing
                        // state is requested, so the manager is already marked as closing during
                        // that transition.
                        connection.reconnectHandler = null
                        val connectionManager = connection.manager
                        connectionManager.isClosing = true
                        connectionManager.requestState(null, StateTransition(LinkState.closing, null, null))
                    }
                    // All fields are reset, so the manager then reports itself disconnected with
                    // no client, channel or pending connectJob.
                    manager.client = null
                    manager.channel = null
                    manager.channelName = null
                    manager.authCallback = null
                    manager.messageListener = null
                    manager.connectionListener = null
                    manager.channelListener = null
                    manager.isConnected = false
                    manager.connectJob = null
                    logger.info("AblyManager: Disconnected from Ably")
                } catch (e: Exception) {
                    // Any exception is only logged. Fields after the statement that threw are not
                    // cleared, and the coroutine still completes with Unit.
                    logger.error(Messages.appendMessage(e, StringBuilder("AblyManager: Disconnect error: ")))
                }
                Unit
            }

            1 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                val values = payload as StartupValues
                val primary = values.primaryState.value
                val secondary = values.secondaryState.value
                Unit
            }

            2 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                (payload as StateUpdater).update(true)
                Unit
            }

            3 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                (payload as SessionOwner).session?.close()
                Unit
            }

            4 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                val cache = payload as DiskCache
                // Step 4 holds the cache's monitor for the whole maintenance pass and returns
                // early if the cache is uninitialized or closed. A trim failure only sets
                // trimFailed; the journal check still runs.
                synchronized(cache) {
                    if (!cache.initialized || cache.closed) {
                        return Unit
                    }
                    try {
                        cache.trimToSize()
                    } catch (e: IOException) {
                        cache.trimFailed = true
                    }
                    try {
                        // Example: an operationCount of 1999 skips the rebuild, and 2000 rebuilds
                        // the journal.
                        if (cache.operationCount >= 2000) {
                            cache.rebuildJournal()
                        }
                    } catch (e: IOException) {
                        // After a failed rebuild, rebuildFailed is set and journalWriter is
                        // replaced by a BufferedOutput over DiscardSink.
                        cache.rebuildFailed = true
                        cache.journalWriter = BufferedOutput(DiscardSink())
                    }
                }
                Unit
            }

            5 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                val context = payload as Context
                // Step 5 shows a long toast built from a string resource. Toast.makeText needs a
                // thread with a Looper, so this step must run on such a thread.
                Toast.makeText(
                    context,
                    context.getString(finance.clapp.app.R.string.intercom_android_activated_message),
                    Toast.LENGTH_LONG
                ).show()
                Unit
            }

            6 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                (payload as Activity).finish()
                Unit
            }

            7 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                val activity = payload as IntercomArticleActivity
                (activity.viewModelLazy.value as ArticleLoader).load(activity.getArgs().articleId)
                Unit
            }

            8 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                val activity = payload as IntercomPostActivity
                // Step 8 needs intent extras containing the conversation key. getString falls back
                // to "" when the stored value is null, so a present but null key still sets and
                // marks "" as seen.
                activity.intent.extras?.let { extras ->
                    if (extras.containsKey("parcel_conversation_id")) {
                        extras.getString("parcel_conversation_id", "")?.let { conversationId ->
                            val tracker = activity.injector.postTracker()
                            tracker.setConversationId(conversationId)
                            activity.injector.conversationStore.seenConversations().markSeen(conversationId)
                        }
                    }
                }
                Unit
            }

            9 -> {
                // Step 9 only rethrows a failed result and returns Unit.
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                Unit
            }

            10 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                (payload as Response).close()
                Unit
            }

            11 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                val source = payload as BufferedSource
                // Step 11: exhausted() may block until bytes arrive or the source ends. Only what
                // is then in the buffer is read, not the whole stream. Example: 8192 buffered
                // bytes return an 8192-byte array. An empty source returns null.
                val bytes: ByteArray? = if (source.exhausted()) {
                    null
                } else {
                    val buffer = source.buffer
                    buffer.readByteArray(buffer.size)
                }
                bytes
            }

            12 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                // Step 12 renders every page into its own ARGB_8888 bitmap sized to the page, and
                // returns them in page order. An empty document gives an empty list.
                val pages = ArrayList<Bitmap>()
                val renderer = PdfRenderer(payload as ParcelFileDescriptor)
                try {
                    val pageCount = renderer.pageCount
                    for (i in 0 until pageCount) {
                        // PdfRenderer allows only one open page at a time, so each page is closed
                        // in finally before the next one is opened.
                        val page = renderer.openPage(i)
                        try {
                            val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                            // Fills the page with opaque white first, since rendering draws only page
                            // content.
                            Canvas(bitmap).drawColor(Color.WHITE)
                            // Null clip and transform render the whole page into the full bitmap.
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            pages.add(bitmap)
                        } finally {
                            page.close()
                        }
                    }
                } finally {
                    // Closing the renderer also closes the file descriptor it was given, so the
                    // payload descriptor cannot be reused after this step.
                    renderer.close()
                }
                pages
            }

            13 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                val holder = payload as TextClassifierHolder
                val context = holder.context
                val widgetType = holder.widgetType
                // Step 13 maps the widget type's ordinal to a widget string: 0 gives "edittext", 1
                // gives "textview", and any other value hits noBranch and returns null.
                val systemService = context.getSystemService(TextClassificationManager::class.java)!!
                val ordinal = widgetType.ordinal
                val widget: String
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        CoroutineUtils.noBranch()
                        return null
                    }
                    widget = "textview"
                } else {
                    widget = "edittext"
                }
                // prepare() runs before the context builder is created.
                TextClassificationApi.prepare()
                val classifier = systemService.createTextClassificationSession(
                    TextClassificationApi.newContextBuilder(context.packageName, widget).build()
                )
                // The new session is stored on the holder and also returned as the coroutine
                // result.
                holder.classifier = classifier
                classifier
            }

            14 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                (payload as ObjectHolder).value = null
                Unit
            }

            15 -> {
                // Step 15 runs the reaper with the job's scope, storage, clock and logger.
                // Settings are invoked on each run, so maxAge reflects the current settings.
                val reaperJob = payload as ReaperJob
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                try {
                    ReaperRunner.run(
                        reaperJob.scope,
                        reaperJob.storage,
                        reaperJob.clock,
                        (reaperJob.settings.invoke() as ReaperSettings).maxAge(),
                        reaperJob.logger
                    )
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so coroutine cancellation still propagates. Any
                    // other exception is reported and swallowed.
                    throw e
                } catch (e: Exception) {
                    reaperJob.errorReporter.report("Could not run Reaper.", e, ErrorCategory.Unknown, null)
                }
                Unit
            }

            16 -> {
                // Step 16 acts only while the overlay is showing. isShowing becomes false even
                // when the view reference is missing or already cleared.
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                val controller = payload as OverlayController
                if (controller.isShowing) {
                    val ref = controller.viewRef
                    if (ref != null) {
                        val view = ref.get() as OverlayView?
                        if (view != null) {
                            val overlayOptions = controller.options
                            // With fadeOut set, the view fades to alpha 0 over 300 ms and the rest
                            // is left to the end action. viewRef and the marker listener are not
                            // touched on this path.
                            if (overlayOptions != null && overlayOptions.fadeOut) {
                                view.animate().alpha(0.0f).setDuration(300L)
                                    .withEndAction(OverlayRunnable(21, controller, view))
                                    .start()
                            } else {
                                // Without fade, the view is removed from its parent only when that
                                // parent is a ViewGroup. The reference and the marker listener are
                                // then dropped.
                                val parent = view.parent
                                val group = if (parent is ViewGroup) parent else null
                                group?.removeView(view)
                                controller.viewRef = null
                                ReactMarker.removeListener(controller.markerListener)
                            }
                        }
                    }
                    controller.isShowing = false
                }
                Unit
            }

            17 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                // Step 17 hands the payload view to OverlayView.dismiss.
                OverlayView.dismiss(payload as OverlayView)
                Unit
            }

            18 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                // Step 18 saves a captured picture. It either writes the raw bytes or decodes,
                // re-encodes and writes them, then delivers a result bundle through the promise or
                // the listener. Every failure rejects the promise and leaves bundle null.
                val saver = payload as PictureSaveTask
                val directory = saver.directory as File
                val imageData = saver.imageData as ByteArray
                val promise = saver.promise as Promise
                val options = saver.options as PictureOptions
                val bundle: Bundle?
                if (options.skipProcessing) {
                    bundle = try {
                        ByteArrayOutputStream().use { stream ->
                            stream.write(imageData)
                            val path = PictureFiles.write(directory, stream, options.imageType.toExtension())
                            val imageUri = Uri.fromFile(File(path)).toString()
                            val exifInterface = ExifReader(path)
                            val result = Bundle()
                            result.putString("uri", imageUri)
                            result.putInt("width", exifInterface.readInt(-1, "ImageWidth"))
                            result.putInt("height", exifInterface.readInt(-1, "ImageLength"))
                            if (options.exif) {
                                result.putBundle("exif", ExifBundles.toBundle(exifInterface))
                            }
                            if (options.base64) {
                                // Here base64 encodes the original capture bytes.
                                result.putString("base64", Base64.encodeToString(imageData, 2))
                            }
                            result
                        }
                    } catch (e: IOException) {
                        // Both catch branches reject with the same code and differ only in
                        // message. The null bundle then stops any later resolve.
                        promise.reject("E_TAKING_PICTURE_FAILED", "An unknown I/O exception has occurred.", e)
                        e.printStackTrace()
                        null
                    } catch (e: Exception) {
                        promise.reject("E_TAKING_PICTURE_FAILED", "An unknown exception has occurred.", e)
                        e.printStackTrace()
                        null
                    }
                } else {
                    bundle = try {
                        // The processing path reads EXIF data from the in-memory bytes. Additional
                        // tags are merged in first, so the later copy to the saved file includes
                        // them. Orientation defaults to 1 when the tag is absent.
                        ByteArrayInputStream(imageData).use { inputStream ->
                            val responseData = Bundle()
                            val exifInterface = ExifReader(inputStream)
                            val additionalExif = options.additionalExif
                            if (additionalExif != null) {
                                ExifBundles.applyAdditional(exifInterface, additionalExif)
                            }
                            val orientation = exifInterface.readInt(1, "Orientation")
                            if (saver.mirror) {
                                // When mirroring, orientations swap in pairs (1↔2, 3↔4, 5↔6, 7↔8)
                                // and any other value becomes 0. Only the in-memory EXIF data is
                                // changed; decoding uses the original value.
                                val flippedOrientation = when (orientation) {
                                    1 -> 2
                                    2 -> 1
                                    3 -> 4
                                    4 -> 3
                                    5 -> 6
                                    6 -> 5
                                    7 -> 8
                                    8 -> 7
                                    else -> 0
                                }
                                exifInterface.write("Orientation", flippedOrientation.toString())
                            }
                            // Decoding starts at sample size 1 and doubles after each
                            // OutOfMemoryError while the size is still within maxDownsampling.
                            // Example: with maxDownsampling 4, it tries 1, 2 and 4, then gives up.
                            // A maxDownsampling below 1 makes no attempt at all.
                            val decodeOptions = BitmapFactory.Options()
                            decodeOptions.inSampleSize = 1
                            val bitmapObj = ObjectHolder(0)
                            var exception: OutOfMemoryError? = null
                            // Retry decoding with a doubled sample size after running out of memory
                            while (decodeOptions.inSampleSize <= options.maxDownsampling) {
                                try {
                                    bitmapObj.value = saver.decodeBitmap(imageData, orientation, options, decodeOptions)
                                } catch (e: OutOfMemoryError) {
                                    exception = e
                                    decodeOptions.inSampleSize *= 2
                                    continue
                                }
                                break
                            }
                            // A decode that never succeeded rejects with the last
                            // OutOfMemoryError, which is null if no attempt threw. The null bundle
                            // then skips delivery.
                            if (bitmapObj.value == null) {
                                promise.reject(
                                    "ERR_CAMERA_OUT_OF_MEMORY",
                                    "Cannot allocate enough space to process the taken picture.",
                                    exception
                                )
                                return@use null
                            }
                            if (options.exif) {
                                responseData.putBundle("exif", ExifBundles.toBundle(exifInterface))
                            }
                            // Width and height come from the decoded bitmap, so any downsampling
                            // shows in these values.
                            responseData.putInt("width", (bitmapObj.value as Bitmap).width)
                            responseData.putInt("height", (bitmapObj.value as Bitmap).height)
                            // With pictureRef, the promise is resolved at once with the live
                            // bitmap. Nothing is written, the bitmap is not recycled, and the
                            // final delivery block is skipped.
                            if (options.pictureRef) {
                                promise.resolve(PictureRef(bitmapObj.value as Bitmap, saver.runtime as AppContext))
                                return@use responseData
                            }
                            ByteArrayOutputStream().use { outputStream ->
                                val compressFormat = if (options.imageType == PictureFormat.PNG) {
                                    Bitmap.CompressFormat.PNG
                                } else {
                                    Bitmap.CompressFormat.JPEG
                                }
                                (bitmapObj.value as Bitmap)
                                    .compress(compressFormat, (options.quality * 100.0).toInt(), outputStream)
                                // The bitmap is recycled right after the file is written, so it
                                // must not be touched again in this step.
                                val path = PictureFiles.write(directory, outputStream, options.imageType.toExtension())
                                (bitmapObj.value as Bitmap).recycle()
                                // Compression drops metadata, so the saved file is reopened and,
                                // for each of the first 134 rows of the tag table, the tag at
                                // index 1 is copied from the first-pass EXIF data when present,
                                // then persisted.
                                if (options.exif) {
                                    val savedExif = ExifReader(path)
                                    val exifTags = ExifTags.table
                                    for (i in 0 until 134) {
                                        val tag = exifTags[i][1]
                                        val value = exifInterface.read(tag)
                                        if (value != null) {
                                            savedExif.write(tag, value)
                                        }
                                    }
                                    savedExif.persist()
                                }
                                val imageUri = Uri.fromFile(File(path)).toString()
                                responseData.putString("uri", imageUri)
                                responseData.putString("format", options.imageType.toExtension())
                                if (options.base64) {
                                    // Here base64 encodes the compressed output, not the original
                                    // capture.
                                    responseData.putString(
                                        "base64",
                                        Base64.encodeToString(outputStream.toByteArray(), 2)
                                    )
                                }
                            }
                            responseData
                        }
                    } catch (e: Exception) {
                        // Each exception type maps to its own message under one code.
                        // PictureException is passed on as a CodedException, keeping its own code.
                        when (e) {
                            is Resources.NotFoundException -> promise.reject(
                                "E_TAKING_PICTURE_FAILED",
                                "Documents directory of the app could not be found.", e
                            )
                            is IOException -> promise.reject(
                                "E_TAKING_PICTURE_FAILED",
                                "An unknown I/O exception has occurred.", e
                            )
                            is IllegalArgumentException -> promise.reject(
                                "E_TAKING_PICTURE_FAILED",
                                "An incompatible parameter has been passed in. ", e
                            )
                            is PictureException -> promise.reject(e as CodedException)
                            else -> promise.reject("E_TAKING_PICTURE_FAILED", "An unknown exception has occurred.", e)
                        }
                        e.printStackTrace()
                        null
                    }
                }
                // A result is delivered only when there is a bundle and no PictureRef has already
                // been resolved.
                if (!options.pictureRef && bundle != null) {
                    // Fast mode wraps the bundle as "id" and "data" for the listener and does not
                    // resolve the promise here. A missing id calls illegalState and returns null.
                    if (options.fastMode) {
                        val outputBundle = Bundle()
                        val id = options.id
                        if (id == null) {
                            CoroutineUtils.illegalState("Required value was null.")
                            return null
                        }
                        outputBundle.putInt("id", id.toInt())
                        outputBundle.putBundle("data", bundle)
                        (saver.listener as PictureSavedListener).onPictureSaved(outputBundle)
                    } else {
                        promise.resolve(bundle)
                    }
                }
                Unit
            }

            19 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                // Step 19 returns the payload itself as the coroutine result.
                payload as StateSnapshot
            }

            20 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                (payload as RunnableHolder).task.run()
                Unit
            }

            21 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                val splashOptions = payload as SplashScreenOptions
                // Step 21 copies the duration into the shared SplashScreenState, which affects
                // every later reader of that state.
                SplashScreenState.duration = splashOptions.duration
                Unit
            }

            22 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                val effect = payload as VisibilityEffect
                // Step 22 reads isActive when the step runs, and runs the callback only while it
                // is true.
                if (effect.isActive.value as Boolean) {
                    EffectRunner.run(effect.callback)
                }
                Unit
            }

            23 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                (payload as Function0<*>).invoke()
                Unit
            }

            24 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                (payload as PendingTask).run()
                Unit
            }

            25 -> {
                // Step 25 is the camera-graph start, implemented in startCameraGraph.
                return startCameraGraph(coroutineSuspendedResult)
            }

            26 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                // Step 26 cancels the observation's job before unregistering the child observer
                // and then the observation. host.observation is cleared even when it was already
                // null.
                val host = payload as ObserverHost
                val observation = host.observation
                if (observation != null) {
                    val registry = observation.registry
                    observation.job.cancel(null)
                    val childObserver = observation.childObserver
                    if (childObserver != null) {
                        registry.unregister(childObserver)
                    }
                    registry.unregister(observation)
                }
                host.observation = null
                Unit
            }

            27 -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                ((payload as ActionHolder).action as DeferredAction).invoke()
                Unit
            }

            28 -> {
                // Step 28 decides which stored files are pending. Files other than the current one
                // are pending if there are any. Otherwise the current file counts only if it
                // exists, and in that case a new file name is started first.
                val tracker = payload as PendingFileTracker
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                try {
                    val storage = tracker.storage
                    val currentUri = storage.prefs.getString("persistent-storage-current-file-uri", null)
                    val allFiles = storage.listFileNames()
                    val otherFiles = ArrayList<String>()
                    var pendingFiles: List<String> = otherFiles
                    for (uri in allFiles) {
                        if (uri != currentUri) {
                            otherFiles.add(uri as String)
                        }
                    }
                    // Logging happens before the fallback below, so it shows the list of
                    // non-current files.
                    tracker.logger.debug(StorageLogMessage(4, pendingFiles, currentUri))
                    if (otherFiles.isEmpty()) {
                        // Example: files [a, b] with current b give [a]. Files [b] with current b
                        // existing call nextFileName and give [b]. A missing b logs a warning and
                        // gives an empty list. A zero-length file still counts, since 0 >= 0.
                        pendingFiles = if (currentUri != null) {
                            val file = File(storage.dir, currentUri)
                            val length: Long
                            if (!file.exists()) {
                                storage.logger.warn(LogTask(currentUri, 5))
                                length = -1L
                            } else {
                                length = file.length()
                            }
                            if (length >= 0L) {
                                storage.nextFileName()
                                listOf(currentUri)
                            } else {
                                emptyList()
                            }
                        } else {
                            emptyList()
                        }
                    }
                    tracker.pendingFiles = pendingFiles
                } catch (e: FileNotFoundException) {
                    val message = e.message
                    if (message != null) {
                        tracker.logger.warn(LogTask(message, 3))
                    }
                }
                Unit
            }

            else -> {
                CoroutineUtils.throwOnFailure(coroutineSuspendedResult)
                // The default branch, for index 29 and above, releases every registered resource
                // in insertion order and removes each entry after its release. If a release
                // throws, that entry and all later ones stay in the map.
                val iterator = ((payload as ResourceRegistry).resources as LinkedHashMap<*, *>).entries.iterator()
                while (iterator.hasNext()) {
                    (iterator.next().value as ReleasableResource).release()
                    iterator.remove()
                }
                Unit
            }
        }
    }
}
