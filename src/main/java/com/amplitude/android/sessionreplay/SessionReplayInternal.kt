/*
 * Records an Android app's screens as replay events and hands them to an upload pipeline. Pre-draw
 * and global-layout listeners on every tracked decor view call submitSnapshot, which posts
 * captureSnapshot through the debouncer. The captured ViewNode tree then moves to a single-thread
 * background executor, where processSnapshot emits either a full snapshot or a diff against the
 * previous tree, and storeEventsForSession queues WRITE commands. Construction runs bootstrap,
 * which starts storage and the pipeline and, with autoStart, calls start. Remote config overrides
 * local sampling and masking, and every session or device change goes through
 * resetSessionReplaySession so the next snapshot is full again.
 */
package com.amplitude.android.sessionreplay

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import com.amplitude.android.sessionreplay.config.ConfigManager
import com.amplitude.android.sessionreplay.config.MaskLevel
import com.amplitude.android.sessionreplay.config.PrivacyConfig
import com.amplitude.android.sessionreplay.config.RecordLogLevel
import com.amplitude.android.sessionreplay.config.RecordLogOptions
import com.amplitude.android.sessionreplay.config.RemoteConfigServer
import com.amplitude.android.sessionreplay.config.RemotePrivacyConfig
import com.amplitude.android.sessionreplay.config.SamplingConfig
import com.amplitude.android.sessionreplay.config.SessionReplayConfig
import com.amplitude.android.sessionreplay.internal.InternalOptions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AddedNodeMutation
import unnamed.AttributeMutation
import unnamed.BandwidthThrottler
import unnamed.BaseViewManager
import unnamed.ConsoleLog
import unnamed.ConsolePluginEvent
import unnamed.DebugServer
import unnamed.Debouncer
import unnamed.DecorViewListeners
import unnamed.DeviceInfo
import unnamed.DeviceQualityDetector
import unnamed.DiagnosticsPayload
import unnamed.DocumentNode
import unnamed.ElementNode
import unnamed.FlutterViewManager
import unnamed.HardwareInfo
import unnamed.IdGenerator
import unnamed.ImageResource
import unnamed.IncrementalSnapshotData
import unnamed.LogIdentifier
import unnamed.LogLevel
import unnamed.Logger
import unnamed.MemoryState
import unnamed.MutationRecords
import unnamed.NoOpDebugServer
import unnamed.OnRootViewsChangedListener
import unnamed.OneShotDecorViewListener
import unnamed.QualityDetectionResult
import unnamed.QualityProfile
import unnamed.RREvent
import unnamed.RREventPacker
import unnamed.RRWebTransformer
import unnamed.RecordedEvent
import unnamed.RemovedNodeMutation
import unnamed.ReplayState
import unnamed.ReplayTouchEventInterceptor
import unnamed.RootViews
import unnamed.Sampler
import unnamed.SwitchedSuspendLambda
import unnamed.asBlock
import unnamed.SerializedNode
import unnamed.ServerZone
import unnamed.SessionReplayDispatchers
import unnamed.SessionReplayLogger
import unnamed.SessionReplayServer
import unnamed.SessionReplayStorage
import unnamed.Snapshot
import unnamed.SnapshotException
import unnamed.SnapshotQueueItem
import unnamed.SnapshotStats
import unnamed.StringUtils
import unnamed.TextNode
import unnamed.TouchEventInterceptor
import unnamed.TreeDiff
import unnamed.UnmeteredConnectivityChecker
import unnamed.UnmeteredNetworkCallback
import unnamed.UnmeteredNetworkListener
import unnamed.UploadCommand
import unnamed.UploadCommandType
import unnamed.UploadPipeline
import unnamed.ViewAttachInfo
import unnamed.ViewCache
import unnamed.ViewNode
import unnamed.ViewTypeStats
import unnamed.ViewUtils
import unnamed.WebViewManager
import unnamed.WindowCallbacks
import unnamed.WindowUtils

/**
 * Serves as activity-lifecycle and component callbacks, registered only while started, and as a
 * coroutine scope. The deviceId, sessionId, optOut, bandwidthLimitBytes and storageLimitMB
 * parameters only seed the mutable state below. sampleRate stays the local fallback after remote
 * sampling arrives.
 */
internal open class SessionReplayInternal(
    val apiKey: String,
    val context: Context,
    deviceId: String?,
    sessionId: Long,
    optOut: Boolean = false,
    private val sampleRate: Number = 0.0,
    private var logger: Logger? = LogcatLogger(),
    enableRemoteConfig: Boolean = true,
    var serverZone: ServerZone = ServerZone.US,
    private var serverUrl: String? = null,
    bandwidthLimitBytes: Int? = null,
    storageLimitMB: Int? = null,
    val internalOptions: InternalOptions = InternalOptions(),
    @Volatile private var privacyConfig: PrivacyConfig = PrivacyConfig(),
    val library: String,
    private val autoStart: Boolean = true,
    val uiChangeCallback: (() -> Unit)? = null,
    val recordLogOptions: RecordLogOptions = RecordLogOptions(),
    private val captureWebViews: Boolean = false,
) : Application.ActivityLifecycleCallbacks,
    ComponentCallbacks2,
    CoroutineScope {
    /**
     * While null, no replay id can be built and shouldRecord returns false. Change it through
     * setDeviceId or setSessionAndDeviceId so the replay session is reset.
     */
    @JvmField
    var deviceId: String? = deviceId

    /**
     * Volatile because storeEventsForSession reads it on the background executor while the setters
     * run on the caller's thread. storeEventsForSession checks it again, so events handed off
     * before an opt-out are still dropped.
     */
    @Volatile
    @JvmField
    var optOut: Boolean = optOut

    /**
     * Session and device pair the log counter belongs to. When recordLog sees a different pair,
     * the counter restarts at zero.
     */
    @Volatile
    private var lastLogIdentifier: LogIdentifier? = null

    /**
     * Assigned only by checkMemory, and while true shouldRecord refuses to record. onTrimMemory
     * can only turn it on, so leaving low memory mode happens only in resetSessionReplaySession.
     */
    private var lowMemoryMode = false

    // Server-fetched privacy overrides; null = use local config values.
    private var remotePrivacyConfig: RemotePrivacyConfig? = null

    // Server-fetched sampling overrides; null = use local config values.
    @Volatile private var remoteSamplingConfig: SamplingConfig? = null

    /**
     * Assigned once in attachNetworkListener, which is also the only place that reads its
     * canCheckConnectivity flag.
     */
    private var unmeteredConnectivityChecker: UnmeteredConnectivityChecker? = null
    /**
     * Assigned in attachNetworkListener during bootstrap, so startNetworkListener reads it without
     * a check; stopNetworkListener still checks isInitialized before using it.
     */
    private lateinit var unmeteredNetworkListener: UnmeteredNetworkListener

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling its siblings or the scope, and
     * children default to the main thread. shutdown cancels this whole context, and after that,
     * launches from this scope no longer run.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    val sessionReplayDispatchers = SessionReplayDispatchers(this)
    /**
     * Defaults to 10,000,000 bytes when the caller passes null, and is handed to the
     * BandwidthThrottler below.
     */
    private var bandwidthLimitBytes = bandwidthLimitBytes ?: 10_000_000
    /**
     * Megabytes are converted in decimal units, and the result never drops below 94,371,840 bytes.
     * Null gives 100 MB, which is 100,000,000 bytes. A value of 50 gives 50,000,000, so the
     * 94,371,840 floor wins.
     */
    var storageLimitBytes =
        maxOf(
            94_371_840L,
            (storageLimitMB ?: 100) * 1_000_000L,
        )

    /**
     * Kept as a string so non-numeric ids work too; isSessionIdValid accepts a positive number or
     * any non-empty non-numeric text.
     */
    @JvmField
    var customSessionId: String = sessionId.toString()
    /**
     * Image ids already sent in this replay, so each image is encoded and sent only once.
     * fullSnapshot empties it, so a new full snapshot carries all of its images again.
     */
    private var existingImageIdentifiers = mutableListOf<String>()
    /**
     * Attribute maps from the last stored snapshot, keyed by node id. incrementalSnapshot diffs
     * against them and replaces them only after its event is stored.
     */
    private val previousSnapshotAttributes: MutableMap<Int, Map<String, Any?>> = mutableMapOf()
    /**
     * Computed here, again in bootstrap, and in resetSessionReplaySession. For example, device
     * "abc" and session "42" give "abc/42".
     */
    private var sessionReplayId = getSessionReplayId()

    val sessionReplayLogger = SessionReplayLogger(logger)

    private val debouncer =
        Debouncer(
            this,
            sessionReplayLogger,
        )
    private val viewCache =
        ViewCache(
            privacyConfig,
            sessionReplayLogger,
        )

    /**
     * A single thread, so processSnapshot, the diff state and the tasks submitted by setters and
     * config handlers run one at a time in submission order. shutdownNow ends it for good.
     */
    val backgroundProcessor: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor()
    }

    /**
     * Events from web content skip the capture path and arrive through
     * storeEventsForSessionInBackgroundQueue, so they are dropped whenever shouldRecord is false
     * at hand-off.
     */
    val webViewManager =
        WebViewManager(
            { events ->
                storeEventsForSessionInBackgroundQueue(events)
            },
            this,
            context,
            sessionReplayLogger,
        )

    // Detects device performance once at startup.
    private val detectionResult: QualityDetectionResult =
        try {
            // The LOW threshold is tested first, so hardware below both thresholds is LOW. Only
            // hardware below the MEDIUM threshold alone is MEDIUM, and everything else is HIGH.
            val hardwareInfo = DeviceQualityDetector.readHardwareInfo(context)
            val profile =
                when {
                    DeviceQualityDetector.isBelow(hardwareInfo, DeviceQualityDetector.LOW_THRESHOLD) -> QualityProfile.LOW
                    DeviceQualityDetector.isBelow(hardwareInfo, DeviceQualityDetector.MEDIUM_THRESHOLD) -> QualityProfile.MEDIUM
                    else -> QualityProfile.HIGH
                }
            QualityDetectionResult(profile, hardwareInfo)
        } catch (e: Exception) {
            // An exception while reading hardware falls back to MEDIUM with a zeroed HardwareInfo,
            // so diagnostics then report zeros for the hardware fields.
            QualityDetectionResult(QualityProfile.MEDIUM, HardwareInfo(0L, 0, null, null))
        }
    private val qualityProfile: QualityProfile = detectionResult.profile
    private val hardwareInfo: HardwareInfo = detectionResult.hardwareInfo

    /**
     * Starts with the locally configured mask level; applyPrivacyConfig updates it when the
     * resolved level changes.
     */
    val flutterViewManager =
        FlutterViewManager(
            { events -> storeEventsForSessionInBackgroundQueue(events) },
            this,
            sessionReplayLogger,
            this.privacyConfig.maskLevel,
            qualityProfile,
        )

    /**
     * serializeNulls keeps null values in the output. The removed-attribute entries of incremental
     * events carry such nulls when eventToJson is the pack function.
     */
    @JvmField
    val gson: Gson =
        GsonBuilder()
            .serializeNulls()
            .create()
    /**
     * Used only to log payloads when internalOptions.logPayloads and internalOptions.pack are both
     * set.
     */
    val prettyGson: Gson = gson.newBuilder().setPrettyPrinting().create()
    val debugServer: DebugServer = NoOpDebugServer(26, false)
    /**
     * Shared capture state: the tracked decor views, their listeners, the last tree, the screen
     * size of the last full snapshot, and the full-snapshot flag. Several writes to the flag and
     * the size are wrapped in synchronized(replayState).
     */
    val replayState = ReplayState()
    /**
     * One counter for every event this instance creates (meta, snapshots, logs, diagnostics), so
     * sequence numbers rise across all types. It is never reset when the session changes.
     */
    val snapshotSequence = AtomicLong()
    /**
     * Number of logs seen for the current session and device pair, compared against
     * recordLogOptions.logCountThreshold.
     */
    private val recordLogCount = AtomicInteger(0)

    private val snapshot =
        Snapshot(
            sessionReplayLogger,
            viewCache,
            webViewManager,
            flutterViewManager,
            captureWebViews,
        )

    private val packer = RREventPacker()
    /**
     * Chosen once at construction: the packer when internalOptions.pack is set, otherwise plain
     * Gson JSON through eventToJson.
     */
    @JvmField
    val packFn: (RREvent) -> String = if (internalOptions.pack) packer::pack else ::eventToJson

    /**
     * onConfigChangedHandler replaces it with a sampler built from the resolved rate. shouldRecord
     * samples on customSessionId, so the decision follows the session id.
     */
    var sampler = Sampler(sampleRate)
    private val transformer = RRWebTransformer()
    val storage =
        SessionReplayStorage(
            this,
            context,
            sessionReplayLogger,
        )
    /**
     * Its metered flag is set first by attachNetworkListener and afterwards by the network
     * callback.
     */
    val bandwidthThrottler =
        BandwidthThrottler(
            this.bandwidthLimitBytes,
            storage,
            sessionReplayLogger,
        )
    /**
     * Consumes WRITE, FLUSH and DISCARD commands from its commandQueue; bootstrap marks it running
     * and launches processCommands.
     */
    private val uploadPipeline =
        UploadPipeline(
            this,
            storage,
            sessionReplayDispatchers,
            sessionReplayLogger,
            bandwidthThrottler,
        )
    val sessionReplayServer = SessionReplayServer(sessionReplayLogger)
    private val remoteConfigServer = RemoteConfigServer(serverZone, sessionReplayLogger)
    /**
     * Seeded with no privacy override and with capture enabled at the local rate.
     * onConfigChangedHandler receives its old and new configs.
     */
    private val configManager =
        ConfigManager(
            apiKey,
            optOut,
            enableRemoteConfig,
            SessionReplayConfig(
                privacyConfig = null,
                samplingConfig = SamplingConfig(captureEnabled = true, sampleRate = sampleRate.toDouble()),
            ),
            remoteConfigServer,
            storage,
            sessionReplayDispatchers,
            sessionReplayLogger,
        )

    /**
     * Weak, so this object does not keep the Application alive. Callback registration and memory
     * checks are silently skipped once the reference is cleared.
     */
    private val application: WeakReference<Application> =
        WeakReference(context.applicationContext as Application)
    /**
     * Registered with the global RootViews tracker only between attachAllListeners and
     * detachAllListeners.
     */
    private val onRootViewsChangedListener =
        OnRootViewsChangedListener { view, added ->
            if (added) {
                rootViewAdded(view)
            } else {
                rootViewRemoved(view)
            }
        }
    private val windowManager: WindowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * Serialises start and stop, so attaching and detaching listeners never overlap.
     */
    val startMutex = Mutex()

    /**
     * True between start and stop. shouldRecord, resetSessionReplaySession and setOptOut check it.
     */
    val isStarted = AtomicBoolean(false)
    /**
     * Cleared on every session reset and set by the first full snapshot after that reset, so one
     * diagnostics event is scheduled per session.
     */
    private val diagnosticsSent = AtomicBoolean(false)

    /**
     * Placed after every property so that bootstrap sees them all initialised, because Kotlin runs
     * initialisers and init blocks in text order.
     */
    init {
        bootstrap()
    }

    /**
     * Runs at once when already on the main thread and otherwise on a later main-loop turn.
     * getAndSet makes repeated calls no-ops, and the first snapshot is requested right after the
     * listeners are attached.
     */
    fun start() {
        launch(Dispatchers.Main.immediate) {
            startMutex.withLock {
                if (!isStarted.getAndSet(true)) {
                    attachAllListeners()
                    submitSnapshot()
                }
            }
        }
    }

    /**
     * Mirror of start: only a started instance detaches, and the upload pipeline and the
     * background executor keep running.
     */
    fun stop() {
        launch(Dispatchers.Main.immediate) {
            startMutex.withLock {
                if (isStarted.getAndSet(false)) {
                    detachAllListeners()
                }
            }
        }
    }

    /**
     * A null argument means leave that id unchanged, unlike setDeviceId(null). When both ids
     * change, the session is still reset only once.
     */
    fun setSessionAndDeviceId(
        sessionId: Long? = null,
        deviceId: String? = null,
    ) {
        var sessionIdUpdated: String? = null
        var deviceIdUpdated: String? = null

        sessionId?.toString()?.let { newId ->
            if (newId != customSessionId) {
                customSessionId = newId
                sessionIdUpdated = newId
            }
        }

        deviceId?.let { newId ->
            if (newId != this.deviceId) {
                this.deviceId = newId
                deviceIdUpdated = newId
            }
        }

        if (sessionIdUpdated != null || deviceIdUpdated != null) {
            // Reset the session replay session so the replay id is recalculated
            resetSessionReplaySession()
        }
    }

    /**
     * Runs once from init. The metered state is set first, then remote config, storage cleanup and
     * initialisation are requested. The pipeline then restores pending events and processes
     * commands on its own dispatcher, and start comes last.
     */
    private fun bootstrap() {
        sessionReplayId = getSessionReplayId()
        this.attachNetworkListener()

        // Fetched asynchronously, and results arrive through onConfigChangedHandler.
        configManager.fetchRemoteConfig(context, library, ::onConfigChangedHandler)

        // storage cleanup
        storageCleanup()

        sessionReplayDispatchers.dispatch {
            storage.initialize()
        }

        // Marked running before restorePendingEvents and processCommands are launched on the
        // pipeline's own dispatcher.
        uploadPipeline.isRunning = true
        val pipelineDispatchers = uploadPipeline.dispatchers
        pipelineDispatchers.dispatch {
            uploadPipeline.restorePendingEvents()
        }

        pipelineDispatchers.scope.launch(pipelineDispatchers.context) {
            uploadPipeline.processCommands()
        }

        if (autoStart) {
            start()
        }
    }

    /**
     * Sets the throttler's starting metered state from the active network, then prepares the
     * listener whose callback keeps that state current. Registration with ConnectivityManager
     * happens later, in startNetworkListener.
     */
    private fun attachNetworkListener() {
        val connectivityChecker =
            UnmeteredConnectivityChecker(
                context,
                sessionReplayLogger,
            )
        unmeteredConnectivityChecker = connectivityChecker

        // Check whether the active network is unmetered
        var isUnmetered = false
        // Without a usable check, or when the check throws, isUnmetered stays false and the
        // throttler treats the network as metered.
        if (connectivityChecker.canCheckConnectivity) {
            try {
                val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                if (systemService is ConnectivityManager) {
                    val activeNetwork = systemService.activeNetwork
                    if (activeNetwork != null) {
                        val networkCapabilities = systemService.getNetworkCapabilities(activeNetwork)
                        if (networkCapabilities != null) {
                            isUnmetered =
                                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                        }
                    }
                } else {
                    sessionReplayLogger.debug("Service is not an instance of ConnectivityManager. Offline mode is not supported")
                    isUnmetered = true
                }
            } catch (e: Throwable) {
                sessionReplayLogger.warn("Error checking network connectivity: " + e.message)
                sessionReplayLogger.warn(e.stackTraceToString())
            }
        }

        // initial bandwidth throttler state when startup.
        bandwidthThrottler.isMeteredNetwork = !isUnmetered

        // The callback stores the negation: hasUnmeteredNetwork false makes isMeteredNetwork true.
        unmeteredNetworkListener =
            UnmeteredNetworkListener(
                context,
                sessionReplayLogger,
            ).apply {
                callback = { hasUnmeteredNetwork: Boolean ->
                    bandwidthThrottler.isMeteredNetwork = !hasUnmeteredNetwork
                }
            }
    }

    private fun getOnTouchEventListener(): TouchEventInterceptor = ReplayTouchEventInterceptor(this)

    /**
     * Called inside start's mutex. Root views added later reach rootViewAdded through the tracker
     * listener, and existing ones are walked from a copied list. CancellationException is rethrown
     * so coroutine cancellation still propagates. Other failures are recorded and logged, and
     * isStarted stays true.
     */
    fun attachAllListeners() {
        try {
            startNetworkListener()

            // Capture root view changes
            RootViews.tracker.listeners.add(onRootViewsChangedListener)

            // Attach the listener to the root views that already exist
            RootViews.tracker.rootViews
                .toList()
                .forEach { rootView -> rootViewAdded(rootView) }

            application.get()?.registerActivityLifecycleCallbacks(this)

            application.get()?.registerComponentCallbacks(this)
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            Diagnostics.trackError(e, "startup")
            sessionReplayLogger.logError { "Failed to attach listeners: ${e.message}" }
        }
    }

    /**
     * Removes the network callback, the tracker listener, the per-decor-view listeners and the
     * application callbacks; the upload pipeline is left running.
     */
    fun detachAllListeners() {
        try {
            stopNetworkListener()

            RootViews.tracker.listeners.remove(onRootViewsChangedListener)

            for (decorView in replayState.decorViews) {
                replayState.detach(decorView)
            }

            application.get()?.unregisterComponentCallbacks(this)
            application.get()?.unregisterActivityLifecycleCallbacks(this)
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            Diagnostics.trackError(e, "detach all listeners")
        }
    }

    /**
     * Runs on the background executor. Clearing hasFullSnapshot makes storeEventsForSession gate
     * incremental, diagnostic and log events until a new full snapshot arrives. DISCARD is offered
     * after any WRITE commands already in the queue.
     */
    private fun discardQueuedReplay() {
        synchronized(replayState) {
            replayState.hasFullSnapshot = false
        }

        uploadPipeline.commandQueue.offer(
            UploadCommand(UploadCommandType.DISCARD, null),
        )
    }

    /**
     * Asks the system for callbacks about networks that are not metered. The callback is stored on
     * the listener so stopNetworkListener can unregister the same object. Failures are only
     * logged, leaving the startup metered state in place.
     */
    private fun startNetworkListener() {
        val networkListener = unmeteredNetworkListener

        try {
            val connectivityManager =
                networkListener.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val request =
                NetworkRequest
                    .Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                    .build()
            val callback =
                UnmeteredNetworkCallback(
                    networkListener,
                    2,
                )
            networkListener.networkCallback = callback
            connectivityManager.registerNetworkCallback(
                /* request = */ request,
                /* networkCallback = */ callback,
            )
        } catch (e: Throwable) {
            networkListener.logger.warn("Error starting network listener: " + e.message)
        }
    }

    /**
     * Does nothing when the listener was never created or no callback was stored on it.
     */
    private fun stopNetworkListener() {
        if (::unmeteredNetworkListener.isInitialized) {
            val networkListener = unmeteredNetworkListener
            try {
                val connectivityManager =
                    networkListener.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val callback = networkListener.networkCallback
                if (callback != null) {
                    connectivityManager.unregisterNetworkCallback(
                        /* networkCallback = */ callback,
                    )
                }
            } catch (_: IllegalArgumentException) {
                // already removed or not registered
            } catch (_: IllegalStateException) {
                // already unregistered or not registered
            } catch (e: Throwable) {
                networkListener.logger.warn("Error stopping network listener: " + e.message)
            }
        }
    }

    // Detaches the listeners from a decor view
    private fun detachFromView(decorView: View) {
        sessionReplayLogger.logDebug { "Detaching from view: $decorView" }

        replayState.detach(decorView)
    }

    // Attaches the listeners to a decor view
    fun attachToView(
        decorView: View,
        window: Window,
    ) {
        sessionReplayLogger.logDebug { "Attaching to view: $decorView" }

        // The pre-draw listener returns onViewUpdatedHandler's true, so drawing always proceeds.
        // Both layout and draw passes only request a snapshot; they never capture inline.
        val preDrawListener = ViewTreeObserver.OnPreDrawListener { onViewUpdatedHandler() }
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onViewUpdatedHandler() }
        val touchEventInterceptor = getOnTouchEventListener()
        val decorViewListeners =
            DecorViewListeners(
                preDrawListener,
                globalLayoutListener,
                touchEventInterceptor,
                window,
            )

        // The decor view list and the listener map are checked separately, so a view already in
        // the list still gets listeners if the map has no entry for it.
        if (!replayState.decorViews.contains(decorView)) {
            replayState.decorViews.add(decorView)
        }

        // Listeners are registered only when the map has no entry for the view. On a repeat call,
        // the listener objects built above are dropped, so duplicates never stack.
        if (!replayState.viewListeners.containsKey(decorView)) {
            replayState.viewListeners[decorView] = decorViewListeners
            decorView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            WindowCallbacks.listenersOf(window).touchEventInterceptors.add(touchEventInterceptor)
        }
    }

    /**
     * When ViewAttachInfo reports an attach count of zero, the decor view is used if it already
     * exists. Otherwise a one-shot listener attaches once it is ready. Root views without a window
     * are ignored.
     */
    private fun rootViewAdded(rootView: View) {
        val window = WindowUtils.windowOf(rootView) ?: return

        if (ViewAttachInfo.windowAttachCount(rootView) == 0) {
            // If window is not yet attached, wait until its decor view is ready
            val attachAction: (View) -> Unit = { decorView -> attachToView(decorView, window) }

            val decorView = window.peekDecorView()
            if (decorView != null) {
                attachAction(decorView)
                return
            }
            val windowListeners = WindowCallbacks.listenersOf(window)
            windowListeners.decorViewReadyListeners.add(
                OneShotDecorViewListener(windowListeners, window, attachAction),
            )
            return
        }

        // If window is already attached, attach directly
        window.peekDecorView()?.let { attachToView(it, window) }
    }

    /**
     * Detaches only the window's current decor view; views without a window or a decor view are
     * ignored.
     */
    private fun rootViewRemoved(rootView: View) {
        val window = WindowUtils.windowOf(rootView) ?: return
        window.peekDecorView()?.let { detachFromView(it) }
    }

    /**
     * Returns true so the pre-draw pass is never cancelled.
     */
    private fun onViewUpdatedHandler(): Boolean {
        submitSnapshot()
        return true
    }

    /**
     * Null until a device id exists. The session part is the string id, whether numeric or not.
     */
    private fun getSessionReplayId(): String? = deviceId?.let { "$it/$customSessionId" }

    /**
     * Posts captureSnapshot to the debouncer's runner instead of capturing inline, and recording
     * state is checked when the capture runs.
     */
    fun submitSnapshot() {
        debouncer.runner.post { captureSnapshot() }
    }

    /**
     * Walks each capturable decor view on the calling thread, then hands the joined tree to the
     * background executor. The timestamp is taken before the walk, so processSnapshot's age check
     * includes walk time.
     */
    fun captureSnapshot() {
        if (!shouldRecord()) return

        val timestamp = System.currentTimeMillis()
        val screenSize = getScreenDimensions()

        val rootViews =
            replayState.decorViews
                .filter {
                    ViewUtils.isCapturable(it)
                }
        // For each root, processNext takes items from the queue and may add more, and the loop
        // ends when the queue is empty. The first node returned becomes the root. An exception
        // ends that root's walk as a failure.
        val rootResults: List<Result<ViewNode>> =
            rootViews.map { rootView ->
                // Walk the view tree starting from the root view; the first node is the root node
                val queue = ArrayDeque<SnapshotQueueItem>()
                try {
                    queue.addLast(SnapshotQueueItem(rootView))
                    var rootNode: ViewNode? = null
                    while (queue.isNotEmpty()) {
                        val node = snapshot.processNext(queue)
                        if (rootNode == null) {
                            rootNode = node
                        }
                    }
                    if (rootNode != null) {
                        Result.success(rootNode)
                    } else {
                        Result.failure<ViewNode>(SnapshotException("Root node is null"))
                    }
                } catch (e: Throwable) {
                    Diagnostics.trackError(e, "Snapshot.create")
                    Result.failure<ViewNode>(e)
                }
            }
        // One failed root discards the whole capture. Nothing is sent, and submitSnapshot requests
        // another try through the debouncer.
        val failed = rootResults.firstOrNull { it.isFailure }
        if (failed != null) {
            val duration = System.currentTimeMillis() - timestamp
            sessionReplayLogger.logError {
                "Failed to capture snapshot after ${duration}ms: ${failed.exceptionOrNull()?.message}"
            }

            submitSnapshot()

            return
        }

        val width = screenSize.x
        val height = screenSize.y

        val viewNodes = rootResults.mapNotNull { it.getOrNull() }

        // Each root hangs off the screen node with id 2 and points to its next sibling. With roots
        // A and B, A.nextId is B's id and B.nextId is null.
        viewNodes.forEachIndexed { index, viewNodeTree ->
            viewNodeTree.parentId = 2
            viewNodeTree.nextId = viewNodes.getOrNull(index + 1)?.id
        }

        // Root node with id 2 that holds every captured root, sized to the screen dimensions read
        // before the walk. processSnapshot diffs and transforms this tree.
        val screenTree =
            ViewNode(
                2,
                SR_ROOT,
                false,
                null,
                0,
                0,
                0.0f,
                width,
                height,
                0,
                0,
                null,
                null,
                ArrayList(viewNodes),
                false,
                null,
                0.0f,
                0.0f,
            )
        val duration = System.currentTimeMillis() - timestamp
        val statsLogger = SnapshotStats.logger
        // Stats are kept only when the stats logger exists and allows debug output;
        // processSnapshot prints their average every 50th processed snapshot.
        if (statsLogger?.isEnabled(LogLevel.DEBUG) ?: false) {
            SnapshotStats.totalDurationMs += duration.toFloat()
            SnapshotStats.snapshotCount++
        }
        sessionReplayLogger.logDebug { "Snapshot captured in ${duration}ms" }
        // Errors are tracked and logged inside the task because a Runnable submitted to an
        // executor would otherwise leave them only in the unread Future.
        backgroundProcessor.submit(
            Runnable {
                try {
                    processSnapshot(screenTree, timestamp, screenSize)
                } catch (e: Throwable) {
                    Diagnostics.trackError(e, "submitSnapshot")
                    sessionReplayLogger.logException(e) { "Failed to process snapshot: ${e.message}" }
                }
            },
        )
    }

    /**
     * Uses window metrics on Android 11 (API 30) and later and the real display size before that.
     * The x and y values size the screen node and the meta event, and they decide between a full
     * and an incremental snapshot.
     */
    private fun getScreenDimensions(): Point {
        val size = Point()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds: Rect = windowManager.currentWindowMetrics.bounds

            size.x = bounds.width()
            size.y = bounds.height()
            return size
        }

        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealSize(size)

        return size
    }

    /**
     * A URL set through the constructor or setServerUrl wins over the zone. Otherwise the EU zone
     * gets its own endpoint and every other zone gets the default one.
     */
    fun getServerUrl(serverZone: ServerZone): String {
        val url = serverUrl
        if (url != null) {
            return url
        }
        if (serverZone == ServerZone.EU) {
            return "https://api-sr.eu.amplitude.com/sessions/v2/track"
        }
        return "https://api-sr.amplitude.com/sessions/v2/track"
    }

    /**
     * Recursively sets each node's processedData to the result of its pending processor, or to
     * null when it has none; runs on the background executor.
     */
    private fun postProcessSnapshot(viewNodeTree: ViewNode) {
        // process the node with its pending processor
        viewNodeTree.processedData =
            viewNodeTree.pending.processor?.process(
                viewCache,
                sessionReplayLogger,
            )

        viewNodeTree.children.forEach {
            postProcessSnapshot(it)
        }
    }

    /**
     * Runs on the background executor. The previous tree is replaced even when the incremental
     * step finds no change, so each diff is against the last processed capture.
     */
    private fun processSnapshot(
        viewNodeTree: ViewNode,
        timestamp: Long,
        screenSize: Point,
    ) {
        // Example: a capture taken at t and processed at t+650 ms gives 650 > 500, so it is
        // dropped and lastViewNodeTree stays as it was. The next capture is then diffed against
        // the older tree.
        val snapshotThresholdInMillis = 500L

        // Skip snapshots that waited too long before being processed
        val timeToCaptureMillis = System.currentTimeMillis() - timestamp
        sessionReplayLogger.logDebug { "Processing snapshot ${timeToCaptureMillis}ms after capture" }
        if (timeToCaptureMillis > snapshotThresholdInMillis) {
            sessionReplayLogger.logDebug { "Snapshot is ${timeToCaptureMillis}ms old. Skipping." }
            return
        }

        postProcessSnapshot(viewNodeTree)

        // Record snapshot statistics
        val statsLogger = SnapshotStats.logger
        if (statsLogger?.isEnabled(LogLevel.DEBUG) ?: false) {
            SnapshotStats.record(viewNodeTree)
            // The pre-increment means the 50th, 100th and later multiples of 50 print the average
            // duration and the top five view types by count.
            if (++SnapshotStats.processedCount % 50 == 0) {
                val sortedStats =
                    SnapshotStats.viewStats.values.sortedWith(compareByDescending<ViewTypeStats> { it.count })
                val averageLogger = SnapshotStats.logger
                if (averageLogger != null) {
                    val debugLogger = averageLogger.logger
                    if (debugLogger != null && averageLogger.isEnabled(LogLevel.DEBUG)) {
                        debugLogger.debug(
                            "===== Average snapshot duration: " +
                                SnapshotStats.totalDurationMs / SnapshotStats.snapshotCount + "ms =====",
                        )
                    }
                }
                for (index in 0 until minOf(5, sortedStats.size)) {
                    val stats = sortedStats[index]
                    val averageMillis = 0L / stats.count
                    SnapshotStats.logger?.logDebug { "$stats: ${averageMillis}ms" }
                }
            }
        }

        // Incremental only when a previous tree exists, a full snapshot has been stored, and the
        // screen size equals the one recorded by the last full snapshot. A size change or a
        // session reset therefore produces a new full snapshot.
        if (replayState.lastViewNodeTree != null && replayState.hasFullSnapshot && replayState.screenSize == screenSize) {
            incrementalSnapshot(viewNodeTree, timestamp)
        } else {
            fullSnapshot(viewNodeTree, screenSize, timestamp)
        }

        replayState.lastViewNodeTree = viewNodeTree
    }

    /**
     * Called from the background executor, and for full snapshots under synchronized(replayState).
     * Before the first full snapshot, events whose type is in GATED_UNTIL_FULL_SNAPSHOT are
     * dropped and other types pass.
     */
    fun storeEventsForSession(events: List<RREvent>) {
        if (optOut) {
            return
        }

        val allowedEvents =
            events.filter { event ->
                if (!replayState.hasFullSnapshot) {
                    val eventType = event.type
                    if (eventType == 2) {
                        replayState.hasFullSnapshot = true
                    }
                }

                // gate these event types until a full snapshot has been stored
                if (!replayState.hasFullSnapshot && GATED_UNTIL_FULL_SNAPSHOT.contains(event.type)) {
                    return@filter false
                }

                return@filter true
            }

        // optOut is read again here because it may change while filtering. Each allowed event
        // becomes its own WRITE command.
        if (allowedEvents.isNotEmpty() && !optOut) {
            allowedEvents.forEach { event ->
                uploadPipeline.commandQueue.offer(
                    UploadCommand(
                        UploadCommandType.WRITE,
                        event,
                    ),
                )
            }
        }
    }

    /**
     * Entry point for the web and Flutter view managers. The recording check happens before
     * queuing, and storeEventsForSession later checks only optOut and the gate.
     */
    fun storeEventsForSessionInBackgroundQueue(events: List<RREvent>) {
        if (shouldRecord()) {
            backgroundProcessor.submit(
                Runnable {
                    storeEventsForSession(events)
                },
            )
        }
    }

    /**
     * Offering FLUSH only queues it; the pipeline performs the upload.
     */
    private fun uploadReplayEvents() {
        try {
            uploadPipeline.commandQueue.offer(
                UploadCommand(
                    UploadCommandType.FLUSH,
                    null,
                ),
            )
        } catch (e: Throwable) {
            Diagnostics.trackError(e, "uploadReplayEvents")
            sessionReplayLogger.logException(e) { "Failed to upload replay events: ${e.message}" }
        }
    }

    /**
     * Skipped when opted out or when remote config disables capture. Unlike shouldRecord, it does
     * not require a started instance, a device id or a sampled session.
     */
    fun flush() {
        if (!optOut && getResolvedCaptureEnabled()) {
            backgroundProcessor.submit(Runnable { uploadReplayEvents() })
        }
    }

    /**
     * Emits the meta event and the snapshot event as one batch with consecutive sequence numbers.
     * It also resets image and attribute state, so later diffs start from this snapshot.
     */
    private fun fullSnapshot(
        viewNodeTree: ViewNode,
        screenSize: Point,
        timestamp: Long,
    ) {
        val debugLogger = sessionReplayLogger.logger
        if (debugLogger != null && sessionReplayLogger.isEnabled(LogLevel.DEBUG)) {
            debugLogger.debug("Processing a full snapshot.")
        }

        val width = screenSize.x
        val height = screenSize.y
        val href = "android://" + context.packageName
        val metaEvent =
            RecordedEvent(
                timestamp,
                snapshotSequence.incrementAndGet(),
                4,
                mapOf(
                    "href" to href,
                    "width" to width,
                    "height" to height,
                ),
            )
        sessionReplayLogger.logDebug { "Meta event: ${gson.toJson(metaEvent)}" }

        // Cleared so every image in this snapshot is sent again, and so incremental diffs use only
        // the attributes recorded from this transform.
        existingImageIdentifiers.clear()
        previousSnapshotAttributes.clear()

        val imageStore = ArrayList<ImageResource>()
        val transformedTree =
            transformer.transform(
                viewNodeTree,
                imageStore,
                true,
                previousSnapshotAttributes,
            )
        // Each image id is encoded once, and duplicates in imageStore yield nothing. The encoded
        // entries become the style text, one per line.
        val imageStyles =
            imageStore.mapNotNull {
                if (!existingImageIdentifiers.contains(it.id)) {
                    existingImageIdentifiers.add(it.id)
                    transformer.encodeImage(it.data, it.id)
                } else {
                    null
                }
            }
        val css = imageStyles.joinToString("\n")

        // With transform on, the tree is wrapped in html, head and body elements. The style
        // element has the fixed id 1, which incremental image nodes use as their parent, and body
        // has id 0.
        val rootNode: SerializedNode =
            if (internalOptions.transform) {
                val styleNode = ElementNode(1, "style", null, listOf(TextNode(css, IdGenerator.nextId())))
                val headNode = ElementNode(IdGenerator.nextId(), "head", null, listOf(styleNode))
                val bodyNode = ElementNode(0, "body", null, listOf(transformedTree))
                ElementNode(IdGenerator.nextId(), "html", null, listOf(headNode, bodyNode))
            } else {
                viewNodeTree
            }
        val snapshotEvent =
            RecordedEvent(
                timestamp,
                snapshotSequence.incrementAndGet(),
                2,
                mapOf(
                    "node" to DocumentNode(IdGenerator.nextId(), listOf(rootNode)),
                    "initialOffset" to mapOf("left" to 0, "top" to 0),
                ),
            )

        if (internalOptions.logPayloads && internalOptions.pack) {
            logger?.debug(prettyGson.toJson(snapshotEvent))
        }

        val sendDiagnostics: Boolean
        // Storing the events, setting the screen size and claiming the diagnostics flag happen
        // together under the replayState lock. compareAndSet lets only the first full snapshot
        // since the last reset schedule diagnostics.
        synchronized(replayState) {
            storeEventsForSession(listOf(metaEvent, snapshotEvent))
            replayState.screenSize = screenSize
            sendDiagnostics = diagnosticsSent.compareAndSet(false, true)
        }

        if (sendDiagnostics) {
            logDiagnosticsSnapshot()
        }
    }

    /**
     * Diffs against the last processed tree and emits one event of type 3, holding added, removed
     * and attribute mutations plus new image nodes. It returns early, keeping
     * previousSnapshotAttributes, when nothing changed.
     */
    private fun incrementalSnapshot(
        viewNodeTree: ViewNode,
        timestamp: Long,
    ) {
        val previousNodes = replayState.lastViewNodeTree?.let { listOf(it) } ?: return
        val imageStore = ArrayList<ImageResource>()
        // Working copy of the attribute map; it becomes previousSnapshotAttributes only after the
        // event is stored.
        val nextAttributes = previousSnapshotAttributes.toMutableMap()

        val debugLogger = sessionReplayLogger.logger
        if (debugLogger != null && sessionReplayLogger.isEnabled(LogLevel.DEBUG)) {
            debugLogger.debug("Processing an incremental snapshot.")
        }

        val currentNodes = listOf(viewNodeTree)
        val mutationRecords = MutationRecords(27, 0)
        TreeDiff.diff(
            previousNodes,
            currentNodes,
            mutationRecords,
        )

        // This check is on the raw diff. A second check below covers updates whose attributes all
        // turn out equal.
        if (mutationRecords.added.isEmpty() &&
            mutationRecords.removed.isEmpty() &&
            mutationRecords.updated.isEmpty()
        ) {
            if (debugLogger != null && sessionReplayLogger.isEnabled(LogLevel.DEBUG)) {
                debugLogger.debug("No changes in incremental snapshot. Skipping.")
            }
            return
        }

        val adds = mutationRecords.added
        val removes = mutationRecords.removed
        val updates = mutationRecords.updated

        val addedMutations =
            adds.map {
                val processedData: SerializedNode =
                    if (internalOptions.transform) {
                        transformer.transform(
                            it,
                            imageStore,
                            false,
                            nextAttributes,
                        )
                    } else {
                        // Without transform the raw node is sent, but its attributes are still
                        // recorded so later updates can diff against them.
                        val nodeId = it.id
                        nextAttributes[nodeId] =
                            transformer.attributesOf(
                                it,
                                imageStore,
                            )
                        it
                    }

                // A missing parent id is sent as 0, the id fullSnapshot gives the body element.
                AddedNodeMutation(
                    processedData,
                    it.parentId ?: 0,
                    it.nextId,
                )
            }
        val removedMutations =
            removes.map {
                // Removing the entry stops the map from keeping attributes of nodes that are no
                // longer on screen.
                nextAttributes.remove(it.id)
                RemovedNodeMutation(it.id, it.parentId)
            }
        val attributeMutations =
            updates.map {
                val (old, new) = it
                // Old attributes come from the stored map when present. Otherwise they are rebuilt
                // from the old node with a throwaway image list, so its images are not queued
                // again.
                val oldAttributes =
                    previousSnapshotAttributes[new.id] ?: transformer
                        .attributesOf(old, ArrayList())
                val newAttributes = transformer.attributesOf(new, imageStore)

                // Example: old {a=1, b=2} and new {a=1, c=3} give changes {c=3} and removed key b,
                // so the entries are {c=3, b=null}. A key missing from old and null in new
                // compares equal and is not sent.
                val adds = newAttributes.filter { (key, value) -> oldAttributes[key] != value }

                // Keys whose old value was already null are not reported as removed again.
                val removedKeys = oldAttributes.filterValues { it != null }.keys subtract newAttributes.keys

                // removed attributes are sent with a null value
                val removes = removedKeys.associateWith { null }

                val entries = adds + removes

                nextAttributes[new.id] = newAttributes

                if (entries.isNotEmpty()) {
                    AttributeMutation(new.id, entries)
                } else {
                    null
                }
            }.filterNotNull()

        // Only images not yet sent in this replay are encoded. Each becomes a text node under
        // parent id 1, the style element built in fullSnapshot, with no next sibling.
        val images =
            imageStore.mapNotNull {
                if (existingImageIdentifiers.contains(it.id)) {
                    null
                } else {
                    existingImageIdentifiers.add(it.id)

                    val nodeId = IdGenerator.nextId()
                    val encodedImage = transformer.encodeImage(it.data, it.id)
                    AddedNodeMutation(
                        TextNode(encodedImage, nodeId),
                        1,
                        null,
                    )
                }
            }

        // Attribute updates can all collapse to null, so the payload can still be empty after a
        // non-empty diff.
        if (addedMutations.isEmpty() &&
            removedMutations.isEmpty() &&
            attributeMutations.isEmpty() &&
            images.isEmpty()
        ) {
            if (debugLogger != null && sessionReplayLogger.isEnabled(LogLevel.DEBUG)) {
                debugLogger.debug("No payload changes in incremental snapshot. Skipping.")
            }
            return
        }

        val data =
            IncrementalSnapshotData(
                addedMutations + images,
                removedMutations,
                attributeMutations,
            )
        val event =
            RecordedEvent(
                timestamp,
                snapshotSequence.incrementAndGet(),
                3,
                data,
            )

        if (internalOptions.logPayloads && internalOptions.pack) {
            logger?.debug(prettyGson.toJson(event))
        }

        storeEventsForSession(listOf(event))

        // snapshot has been created so update the snapshot attributes.
        previousSnapshotAttributes.clear()
        previousSnapshotAttributes.putAll(nextAttributes)
    }

    fun eventToJson(event: RREvent): String = this.gson.toJson(event)

    /**
     * Non-numeric custom ids report -1: "abc" gives -1, "42" gives 42.
     */
    fun getSessionId(): Long = customSessionId.toLongOrNull() ?: -1L

    fun setSessionId(sessionId: Long) = setCustomSessionId(sessionId.toString())

    /**
     * Resets the replay session only when the value differs, so setting the same id does nothing.
     */
    fun setCustomSessionId(customSessionId: String) {
        var updatedValue: String? = customSessionId
        if (updatedValue == this.customSessionId) {
            updatedValue = null
        }

        updatedValue?.let {
            this.customSessionId = it

            // Reset the session replay session so the replay id is recalculated
            resetSessionReplaySession()
        }
    }

    /**
     * A null id also queues a discard of buffered replay data on the background executor. The
     * reset runs either way.
     */
    fun setDeviceId(deviceId: String?) {
        if (deviceId == this.deviceId) {
            return
        }
        this.deviceId = deviceId
        if (deviceId == null) {
            backgroundProcessor.submit(Runnable { discardQueuedReplay() })
        }
        // Reset the session replay session so the replay id is recalculated
        resetSessionReplaySession()
    }

    /**
     * Returns the resolved capture-enabled state: remote value if present,
     * otherwise defaults to capture enabled.
     */
    fun getResolvedCaptureEnabled(): Boolean = remoteSamplingConfig?.captureEnabled ?: true

    /**
     * Returns the resolved sample rate: remote value if present, otherwise local default.
     */
    fun getResolvedSampleRate(): Double = remoteSamplingConfig?.sampleRate ?: sampleRate.toDouble()

    /**
     * Returns the resolved privacy config: remote masking level if present, otherwise the local one,
     * falling back to medium masking.
     */
    private fun getResolvedPrivacyConfig(): PrivacyConfig =
        PrivacyConfig(
            maskLevel = remotePrivacyConfig?.maskLevel ?: privacyConfig.maskLevel ?: MaskLevel.MEDIUM,
        )

    /**
     * Called when remote config is fetched from the server.
     * Stores server-provided sampling and privacy overrides.
     */
    fun onConfigChangedHandler(
        oldConfig: SessionReplayConfig,
        newConfig: SessionReplayConfig,
    ) {
        // Only a changed mask level triggers privacy work. The remote privacy config is stored and
        // applied on the background executor, which orders it with setPrivacyConfig.
        val maskLevelChanged = oldConfig.privacyConfig?.maskLevel != newConfig.privacyConfig?.maskLevel

        if (maskLevelChanged) {
            backgroundProcessor.submit(
                Runnable {
                    remotePrivacyConfig = newConfig.privacyConfig
                    applyPrivacyConfig(getResolvedPrivacyConfig())
                },
            )
        }
        // Sampling is stored on the calling thread with no change check, and the sampler is
        // rebuilt every time.
        remoteSamplingConfig = newConfig.samplingConfig
        // Rebuild the sampler with the resolved sample rate.
        sampler = Sampler(getResolvedSampleRate())
    }

    // Applies privacy config to viewCache and the Flutter view manager.
    private fun applyPrivacyConfig(config: PrivacyConfig) {
        // If the masking level hasn't actually changed, no-op.
        if (config.maskLevel == viewCache.privacyConfig.maskLevel) {
            return
        }
        // The bitmap cache is trimmed with -1, the same call onTrimMemory uses, so bitmaps cached
        // under the old level are not reused.
        viewCache.privacyConfig = config
        viewCache.bitmapCache.trimToSize(-1)
        val maskLevel = config.maskLevel
        if (flutterViewManager.maskLevel != maskLevel) {
            flutterViewManager.maskLevel = maskLevel
            flutterViewManager.sessionReplay.launch(flutterViewManager.dispatcher, block = SwitchedSuspendLambda(flutterViewManager, maskLevel, null, 0).asBlock())
        }
        // A new capture is requested so the new mask level shows up in the next event.
        submitSnapshot()
    }

    /**
     * Checks run in order: started, low memory, capture enabled, opt-out, device id, session id
     * validity, then sampling. The first failing check decides the result and logs why.
     */
    fun shouldRecord(): Boolean {
        if (!isStarted.get()) {
            sessionReplayLogger.logDebug { "Session is not being recorded because state is not started." }
            return false
        }

        if (lowMemoryMode) {
            sessionReplayLogger.logDebug { "Session is not being recorded because in low memory state." }
            return false
        }

        if (!getResolvedCaptureEnabled()) {
            sessionReplayLogger.logDebug { "Session is not being recorded because captureEnabled is false." }
            return false
        }

        return if (optOut) {
            // The opt-out message is logged only for a valid session id.
            if (isSessionIdValid()) {
                sessionReplayLogger.logDebug { "Session is not being recorded because optOut is true." }
            }
            false
        } else if (deviceId == null) {
            val debugLogger = sessionReplayLogger.logger
            if (debugLogger != null && sessionReplayLogger.isEnabled(LogLevel.DEBUG)) {
                debugLogger.debug("Session is not being recorded because deviceId is not set.")
            }
            false
        } else if (isSessionIdValid()) {
            // Only a valid session id reaches the sampler, which decides from the customSessionId
            // string.
            val result = sampler.shouldSample(customSessionId)
            if (!result) {
                sessionReplayLogger.logDebug { "Session is not being recorded due to session sampling." }
            }
            result
        } else {
            val errorLogger = sessionReplayLogger.logger
            if (errorLogger != null && sessionReplayLogger.isEnabled(LogLevel.ERROR)) {
                errorLogger.error(
                    "Session is not being recorded due to invalid sessionId. sessionId must be a positive integer, usually Date().time, or a non-empty string.",
                )
            }
            false
        }
    }

    /**
     * Runs when the session or device id changes. It re-arms diagnostics, gives low memory mode
     * its only way out, and resets the web and Flutter managers. It also refetches remote config,
     * recomputes sessionReplayId, and clears hasFullSnapshot so the next processed capture is
     * full.
     */
    private fun resetSessionReplaySession() {
        diagnosticsSent.set(false)

        if (lowMemoryMode) {
            checkMemory()
            if (!lowMemoryMode) {
                val infoLogger = sessionReplayLogger.logger
                if (infoLogger != null && sessionReplayLogger.isEnabled(LogLevel.INFO)) {
                    infoLogger.info("No longer in low memory state, resuming session replay")
                }
            }
        }

        val webViews: BaseViewManager = webViewManager
        webViews.sessionReplay.launch(webViews.dispatcher) {
            webViews.resetSession()
        }
        val flutterViews: BaseViewManager = flutterViewManager
        flutterViews.sessionReplay.launch(flutterViews.dispatcher) {
            flutterViews.resetSession()
        }
        configManager.fetchRemoteConfig(context, library, ::onConfigChangedHandler)
        storageCleanup()
        sessionReplayId = getSessionReplayId()

        synchronized(replayState) {
            replayState.hasFullSnapshot = false
        }

        sessionReplayDispatchers.dispatch(SwitchedSuspendLambda(this, customSessionId, null, 20).asBlock())

        // The capture is requested only if recording is allowed under the new ids.
        if (isStarted.get() && shouldRecord()) {
            submitSnapshot()
        }
    }

    private fun storageCleanup() {
        sessionReplayDispatchers.dispatch {
            storage.cleanup()
        }
    }

    /**
     * An unknown state, such as a cleared Application reference, keeps the current mode.
     */
    private fun checkMemory() {
        val activityManager =
            application
                .get()
                ?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val memoryState =
            if (activityManager == null) {
                MemoryState.UNKNOWN
            } else {
                val memoryInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memoryInfo)
                if (memoryInfo.lowMemory) MemoryState.LOW else MemoryState.OK
            }

        lowMemoryMode =
            when (memoryState) {
                MemoryState.UNKNOWN -> lowMemoryMode
                MemoryState.LOW -> true
                MemoryState.OK -> false
            }
    }

    override fun onLowMemory() {
        // No action to do
    }

    /**
     * When the device runs critically low on memory, the SDK enters low memory mode, stops
     * capturing new session replay events and clears the view cache.
     */
    override fun onTrimMemory(level: Int) {
        // Only a critical trim level, while not already in low memory mode, triggers a system
        // memory check. The cache is trimmed on the background executor only when that check
        // confirms low memory.
        if (!lowMemoryMode) {
            if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
                checkMemory()
                if (lowMemoryMode) {
                    val infoLogger = sessionReplayLogger.logger
                    if (infoLogger != null && sessionReplayLogger.isEnabled(LogLevel.INFO)) {
                        infoLogger.info("In low memory state, clearing cache and stopping session replay")
                    }
                    backgroundProcessor.submit(
                        Runnable {
                            viewCache.bitmapCache.trimToSize(-1)
                        },
                    )
                }
            }
        }
    }

    /**
     * Refreshes the Flutter and web view managers when the screen size has changed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Refreshes the view managers only when the size differs from the one stored by the last
        // full snapshot, or when none is stored yet. The stored size itself is not updated here.
        val screenSize = getScreenDimensions()
        val previousSize = synchronized(replayState) { replayState.screenSize }
        if (previousSize != null && previousSize.x == screenSize.x && previousSize.y == screenSize.y) {
            return
        }

        flutterViewManager.refresh()
        webViewManager.refresh()
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Every resumed activity refreshes both view managers.
     */
    override fun onActivityResumed(activity: Activity) {
        flutterViewManager.refresh()
        webViewManager.refresh()
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    fun setServerUrl(serverUrl: String) {
        this.serverUrl = serverUrl
    }

    /**
     * Detaches listeners first so no new captures are requested. It then cancels the upload job
     * and queue, quits the view cache thread and shuts down the background executor, dropping
     * queued tasks, before cancelling this scope. After the scope is cancelled, start's launch no
     * longer runs.
     */
    fun shutdown() {
        sessionReplayLogger.logger?.debug("shutdown")

        detachAllListeners()

        uploadPipeline.uploadJob.cancel(null)
        uploadPipeline.commandQueue.cancel(null)
        uploadPipeline.isRunning = false

        // Clean up HandlerThreads
        viewCache.handlerThread.quitSafely()

        backgroundProcessor.shutdownNow()

        // Cancel coroutine context to clean up any suspend-based resources
        cancel()
    }

    // Sets the privacy config locally and as the base layer of the effective resolution.
    // - remotePrivacyConfig always wins: if set, re-applies with local as fallback base.
    // - If remote not yet received: applies local now.
    fun setPrivacyConfig(newConfig: PrivacyConfig) {
        privacyConfig = newConfig
        // Applied on the background executor, the same thread that stores the remote privacy
        // config, so the two updates never interleave.
        backgroundProcessor.submit(
            Runnable {
                if (remotePrivacyConfig?.maskLevel != null) {
                    // Remote wins — warn, then re-apply so local value becomes part of the chain
                    sessionReplayLogger.logger?.warn("[SessionReplay] RemoteConfig masking level is taking precedence.")
                }
                applyPrivacyConfig(getResolvedPrivacyConfig())
            },
        )
    }

    fun getPrivacyConfig(): PrivacyConfig = privacyConfig

    fun getLogger(): Logger? = logger

    fun setLogger(logger: Logger?) {
        this.logger = logger
    }

    fun getOptOut(): Boolean = optOut

    /**
     * Opting out discards buffered replay. Opting back in while started requests a snapshot, which
     * is full when an earlier discard has cleared hasFullSnapshot.
     */
    fun setOptOut(optOut: Boolean) {
        if (this.optOut != optOut) {
            this.optOut = optOut
            if (optOut) {
                backgroundProcessor.submit(Runnable { discardQueuedReplay() })
            } else if (isStarted.get()) {
                submitSnapshot()
            }
        }
    }

    fun getCustomSessionId(): String = customSessionId

    fun getDeviceId(): String? = deviceId

    /**
     * Empty when not recording or before a device id exists. sessionReplayId is read once, so the
     * null check and the put use the same value.
     */
    fun getSessionReplayProperties(): Map<String, Any> {
        val srId = sessionReplayId
        return buildMap {
            if (shouldRecord() && srId != null) {
                put(AMPLITUDE_SR_ID, srId)
            }
        }
    }

    /**
     * The recording check runs on the caller's thread; counting and storing run on the background
     * executor. Counting per session and device pair gives each new session a fresh budget.
     */
    fun recordLog(
        level: RecordLogLevel,
        message: String?,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        if (!shouldRecord()) {
            return
        }

        backgroundProcessor.submit(
            Runnable {
                val nextLogIdentifier = LogIdentifier(customSessionId, deviceId)
                if (lastLogIdentifier != nextLogIdentifier) {
                    recordLogCount.set(0)
                    lastLogIdentifier = nextLogIdentifier
                }
                // getAndIncrement counts dropped logs too. With a threshold of 3, logs 1 to 3 are
                // stored and log 4 onward is discarded.
                if (recordLogCount.getAndIncrement() >= recordLogOptions.logCountThreshold) {
                    sessionReplayLogger.logDebug { "Record log limit reached. Discarding log events." }
                    return@Runnable
                }

                // A null message is stored as the text "null"; others are cut to maxMessageLength
                // by StringUtils.truncate.
                val truncatedMessage =
                    if (message != null) StringUtils.truncate(recordLogOptions.maxMessageLength, message) else "null"
                val payload = ConsolePluginEvent(ConsoleLog(level.rawValue, listOf(truncatedMessage)))
                val logEvent =
                    RecordedEvent(
                        timestamp,
                        snapshotSequence.incrementAndGet(),
                        6,
                        payload,
                    )
                storeEventsForSession(listOf(logEvent))
            },
        )
    }

    /**
     * Example: "42" and "abc" are valid. "0" and "-5" are not, even though they are non-empty, and
     * "" is not.
     */
    private fun isSessionIdValid(): Boolean {
        val asLong = customSessionId.toLongOrNull()
        return asLong?.let { it > 0L } ?: customSessionId.isNotEmpty()
    }

    /**
     * Schedules a one-time diagnostics snapshot after the first full snapshot.
     * Uses backgroundProcessor for safe access to session state.
     */
    private fun logDiagnosticsSnapshot() {
        // Runs DIAGNOSTICS_DELAY_MS (1000 ms) later and checks shouldRecord again then, so a
        // session stopped or opted out in the meantime stores nothing.
        backgroundProcessor.schedule(
            Runnable {
                try {
                    if (!shouldRecord()) return@Runnable
                    val diagnostics = createDiagnosticsSnapshot()
                    val payload = DiagnosticsPayload(diagnostics)
                    val diagnosticsEvent =
                        RecordedEvent(
                            System.currentTimeMillis(),
                            snapshotSequence.incrementAndGet(),
                            5,
                            payload,
                        )
                    storeEventsForSession(listOf(diagnosticsEvent))
                } catch (e: Throwable) {
                    sessionReplayLogger.logException(e) { "Failed to store diagnostics snapshot: ${e.message}" }
                }
            },
            DIAGNOSTICS_DELAY_MS,
            TimeUnit.MILLISECONDS,
        )
    }

    /**
     * Creates a diagnostics snapshot capturing current session state.
     */
    private fun createDiagnosticsSnapshot(): Diagnostics.DiagnosticsSnapshot {
        val runtime = Runtime.getRuntime()
        val maxHeapBytes = runtime.maxMemory()
        // Available heap is the maximum minus what is in use. For example, max 256 MB with 100 MB
        // total and 40 MB free gives 196 MB.
        val memoryAvailableBytes = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())
        val diskUsedBytes = storage.totalSizeBytes()
        // Example: 47,185,920 bytes used of a 94,371,840 limit gives 50.0. A non-positive limit
        // gives 0.0 instead of dividing by it.
        val diskPercentUsed =
            if (storageLimitBytes > 0L) {
                diskUsedBytes.toDouble() / storageLimitBytes * 100.0
            } else {
                0.0
            }

        val replayConfig =
            Diagnostics.ReplayConfig(
                getResolvedSampleRate(),
                viewCache.privacyConfig.maskLevel?.name ?: "unknown",
                lowMemoryMode,
                storageLimitBytes,
                bandwidthThrottler.bandwidthLimitBytes,
            )

        var storedEventCount = 0L
        // Counts events across every stored session, not just the current one; a session whose
        // events come back null adds 0.
        for (sessionId in storage.listSessions()) {
            storedEventCount += storage.eventsFor(sessionId)?.size?.toLong() ?: 0L
        }
        val lastUploadTime = uploadPipeline.lastUploadTime.get()

        // An upload time of 0 or less is reported as null.
        return Diagnostics.DiagnosticsSnapshot(
            customSessionId,
            library,
            Build.VERSION.SDK_INT,
            DeviceInfo.isLargeScreen,
            qualityProfile.name,
            hardwareInfo.totalMemoryBytes,
            hardwareInfo.cpuCores,
            hardwareInfo.screenWidth,
            hardwareInfo.screenHeight,
            Build.MANUFACTURER,
            replayConfig,
            diskUsedBytes,
            diskPercentUsed,
            maxHeapBytes,
            memoryAvailableBytes,
            storedEventCount,
            lastUploadTime.takeIf { it > 0L },
            uploadPipeline.uploadCount.get(),
            uploadPipeline.uploadFailureCount.get(),
            Diagnostics.lastError,
            bandwidthThrottler.isThrottled(),
            bandwidthThrottler.throttledCount,
        )
    }

    /**
     * Debug helper that indents with "|  " for each level above one and marks children with "|--
     * ". At depth 2, for example, a line starts with "|  |-- - ".
     */
    fun logRRMobileViewNodeHierarchy(rootNode: ViewNode) {
        fun traverseNode(
            node: ViewNode,
            depth: Int = 0,
        ): String {
            val prefix = if (depth > 0) "|  ".repeat(depth - 1) + "|-- " else ""
            val current =
                prefix + "- " + node.className + " (id: " + node.viewId + ", width: " + node.width +
                    ", height: " + node.height + ")"
            val children = node.children.joinToString("\n") { child -> traverseNode(child, depth + 1) }
            return if (children.isNotEmpty()) "$current\n$children" else current
        }

        val hierarchy = traverseNode(rootNode)
        sessionReplayLogger.logDebug { hierarchy }
    }

    /**
     * Debug helper over the live View tree. Each level adds one "|  ", and only ViewGroups are
     * descended.
     */
    fun logViewHierarchy(rootView: View) {
        fun traverseViewHierarchy(
            view: View,
            depth: Int = 0,
        ): String {
            val current =
                "|  ".repeat(depth) + "- " + view.javaClass.simpleName + " (id: " + view.id +
                    ", visible: " + (view.visibility == View.VISIBLE) + ")"
            val children =
                if (view is ViewGroup) {
                    (0 until view.childCount).joinToString("\n") { index ->
                        traverseViewHierarchy(view.getChildAt(index), depth + 1)
                    }
                } else {
                    ""
                }
            return if (children.isNotEmpty()) "$current\n$children" else current
        }

        val hierarchy = traverseViewHierarchy(rootView)
        sessionReplayLogger.logDebug { hierarchy }
    }

    companion object {
        private const val AMPLITUDE_SR_ID = "[Amplitude] Session Replay ID"
        private const val CONSOLE_PLUGIN_NAME = "rrweb/console@1"
        private const val DATA_BLOCK_STORAGE_KEY = "replay-sequence"
        private const val DATA_BLOCK_URI_VERSION = "v2"
        private const val DEBOUNCER_DELAY_MS = 100L
        private const val DIAGNOSTICS_DELAY_MS = 1000L
        private const val SR_ROOT = "sr_root"
        /**
         * Event types that storeEventsForSession drops until a type-2 event has been stored: the
         * incremental snapshot type 3, diagnostics 5 and recorded logs 6.
         */
        private val GATED_UNTIL_FULL_SNAPSHOT =
            setOf(6, 5, 3)
    }
}
