/*
 * Dispatcher is one class whose integer kind selects which of its many small interface roles an
 * instance plays, with companion constants holding prebuilt instances. The companion also runs a
 * timeout watchdog. scheduleTimeout turns a node's timeout into an absolute expiry, inserts it
 * into a heap-ordered queue and starts a daemon thread on first use. awaitTimeout then waits until
 * the earliest node is due and removes it. initialize checks credentials, builds the client
 * through buildClient from the shared container and starts session tracking, while
 * setReplyComposer swaps a conversation's composer through a compare-and-set retry loop.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.view.GestureDetector
import android.view.ViewConfiguration
import com.google.android.gms.tasks.OnFailureListener
import finance.clapp.app.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.StateFlow

/**
 * Only value() and toString() look at kind; every other override ignores it and returns a fixed or
 * pass-through result.
 */
open class Dispatcher(@JvmField val kind: Int) : EquivalencePolicy, StartPolicy, AttributesProvider, ValueTransformer, ReturnTypeProvider, FlagProvider, IdentityFunction, ArgumentsCollector, OpenHelperFactory, VisibilityErrorReporter, ConfigFlagSupplier, MessageInfoLookup, ResultListener, OnFailureListener, ScaleProvider {

    companion object {
        /**
         * kind is the only state, so any two instances built with the same kind behave
         * identically.
         */
        @JvmField val KIND_1 = Dispatcher(1)
        @JvmField val KIND_2 = Dispatcher(2)
        @JvmField val KIND_3 = Dispatcher(3)
        @JvmField val KIND_4 = Dispatcher(4)
        @JvmField val KIND_5 = Dispatcher(5)
        @JvmField val KIND_6 = Dispatcher(6)
        @JvmField val KIND_7 = Dispatcher(7)
        @JvmField val STRUCTURAL_EQUALITY_POLICY = Dispatcher(8)
        @JvmField val KIND_9 = Dispatcher(9)
        @JvmField val KIND_10 = Dispatcher(10)
        /**
         * With kind 28, value() reads the realtime-events-per-day flag as an Int; any other kind,
         * including 29, reads the backoff period as a Long.
         */
        @JvmField val MAX_REALTIME_EVENTS_PER_DAY = Dispatcher(28)
        @JvmField val UPLOAD_BACKOFF_PERIOD = Dispatcher(29)

        /**
         * A timeoutNanos of 0 means no relative timeout. When there is also a deadline, the
         * earlier of the two wins: a 5 s timeout with a deadline 3 s away gives timeoutAt = now +
         * 3 s. With neither, Checks.fail() is called and the node is not queued.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun scheduleTimeout(node: WatchdogTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            WatchdogTimeout.queue
            // Only the first call finds head null, so only that call creates the head node and the
            // single watchdog thread; as a daemon, the thread does not keep the JVM alive.
            if (WatchdogTimeout.head == null) {
                WatchdogTimeout.head = WatchdogTimeout()
                val thread: Thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val nanoTime = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - nanoTime) + nanoTime
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = nanoTime + timeoutNanos
            } else {
                if (!hasDeadline) {
                    Checks.fail()
                    return
                }
                // Only a deadline is set, so its absolute value is used as is.
                node.timeoutAt = node.deadlineNanoTime()
            }
            val queue = WatchdogTimeout.queue
            // size is raised before insertion, so slot 0 stays unused and the first node lands at
            // index 1, the root that awaitTimeout reads.
            val size = queue.size + 1
            queue.size = size
            val heap = queue.heap as Array<WatchdogTimeout?>
            // Double the heap storage once it is full.
            if (size == heap.size) {
                val grown = arrayOfNulls<WatchdogTimeout>(size * 2)
                ArrayCopies.copyInto(0, 0, 14, heap, grown)
                queue.heap = grown
            }
            // After siftUp, node.index holds the slot the node ended in, and the head check below
            // depends on it.
            queue.siftUp(size, node)
            // The node became the head of the queue: wake the watchdog.
            if (node.index == 1) {
                // The signal wakes a watchdog blocked in awaitTimeout with a longer wait, so it
                // recomputes that wait against the new earliest node.
                WatchdogTimeout.condition.signal()
            }
        }

        /**
         * Returns the due node, or null when the caller should call again. When the queue stayed
         * empty for the whole idle period, it returns head instead.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        @Throws(InterruptedException::class)
        fun awaitTimeout(): WatchdogTimeout? {
            val queue = WatchdogTimeout.queue
            val node = (queue.heap as Array<WatchdogTimeout?>)[1]
            // The queue is empty, so it waits up to idleTimeoutMillis. head is returned only if
            // the queue is still empty and the full idle time really passed, which tells an idle
            // timeout apart from an early wakeup by a signal.
            if (node == null) {
                val startNanos = System.nanoTime()
                WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                if ((queue.heap as Array<WatchdogTimeout?>)[1] == null && System.nanoTime() - startNanos >= WatchdogTimeout.idleTimeoutNanos) {
                    return WatchdogTimeout.head
                }
                return null
            }
            val nanoTime = System.nanoTime()
            val waitNanos = node.timeoutAt - nanoTime
            // The root is not yet due, so it sleeps for the remaining time and returns null, and
            // the caller re-reads the root, which may have changed. A root due in 2 ms waits about
            // 2 ms.
            if (waitNanos > 0L) {
                WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The due node leaves the heap and gets state 2 before it is handed back.
            queue.remove(node)
            node.state = 2
            return node
        }

        /**
         * Initializes the container factory with the credentials, then builds a client from the
         * container's members, forcing each lazy value now. The same store goes both into
         * HomeViewModelCompat and directly to the client, so the two share it.
         */
        @JvmStatic
        fun buildClient(application: Application, apiKey: String?, appId: String?): IntercomClient {
            val factory = AppContainer.factory
            factory.initialize(application, apiKey, appId)
            val container = factory.getInstance()

            val store = container.createStore()

            // The cached session is dropped just before the overlay state is set from
            // getInstance().
            SessionCache.cachedInstance = null
            DebugButtonOverlay.state.value = SessionCache.getInstance()
            IntercomClient.instance
            return IntercomClient(
                container.apiLazy.value,
                container.identityProvider,
                container.configProvider,
                HomeViewModelCompat(store),
                container.createParser(),
                container.navigatorLazy.value,
                application,
                container.uploaderLazy.value,
                container.storeProvider,
                container.dataLayer,
                container.metricsProvider,
                container.opsMetricsLazy.value,
                container.timeProvider,
                store,
                container.conversationRepositoryLazy.value,
                container.surveyRepositoryLazy.value
            )
        }

        /**
         * Reads the current value and copies it with a new empty reply composer aimed at target,
         * retrying until compareAndSet succeeds, so a concurrent change is not overwritten by a
         * stale copy. A value that is not a ConversationState throws ClassCastException.
         */
        @JvmStatic
        fun setReplyComposer(stateFlow: MutableValueFlow, target: ReplyTarget) {
            while (true) {
                val value = stateFlow.value
                if (stateFlow.compareAndSet(
                        value,
                        (value as ConversationState).copy(
                            composer = ComposerInputState("", StringResource(R.string.intercom_reply_to_conversation), null, null, target)
                        )
                    )
                ) {
                    break
                }
            }
        }
    }

    public override fun isEnabled(): Boolean = true

    /**
     * Each branch touches the flag list and config supplier before reading its long flag, whose
     * defaults are 10 and 43200000. The kind 28 result goes through toInt(), which truncates
     * anything outside the Int range.
     */
    public override fun value(): Any? = when (kind) {
        28 -> {
            MeasurementFlagList.flags
            MeasurementConfigSupplier.instance.get()
            (MeasurementFlagFactory.instance.longFlag(10L, 74, "measurement.upload.max_realtime_events_per_day").get() as Long).toInt()
        }
        else -> {
            MeasurementFlagList.flags
            MeasurementConfigSupplier.instance.get()
            MeasurementFlagFactory.instance.longFlag(43200000L, 63, "measurement.upload.backoff_period").get() as Long
        }
    }

    /**
     * True for LiteMessage and all its subclasses; messageInfoFor applies the same test.
     */
    public override fun isSupported(aClass: Class<*>): Boolean {
        return LiteMessage::class.java.isAssignableFrom(aClass)
    }

    /**
     * Schema info comes from the class's default instance through dynamicMethod(3). Any exception
     * on the way is reported and gives null, and a class outside LiteMessage is reported as
     * unsupported and also gives null.
     */
    public override fun messageInfoFor(aClass: Class<*>): MessageSchemaInfo? {
        if (LiteMessage::class.java.isAssignableFrom(aClass)) {
            try {
                return LiteMessage.defaultInstance(aClass.asSubclass(LiteMessage::class.java)).dynamicMethod(3) as MessageSchemaInfo
            } catch (e: Exception) {
                ErrorSupport.report("Unable to get message info for " + aClass.name, e)
                return null
            }
        }
        ArgumentErrors.report("Unsupported message type: " + aClass.name)
        return null
    }

    /**
     * Always kind 26, which value() treats like the backoff kind and toString() leaves to the
     * default.
     */
    constructor(context: Context, handler: TouchHandler) : this(26) {
        ViewConfiguration.get(context).scaledTouchSlop
        GestureDetector(context, GestureListener(this, 4))
    }

    /**
     * The same shared empty map comes back for any key, null included.
     */
    public override fun attributesFor(key: MetadataKey?): Map<*, *> = EmptyCollections.instance

    public override fun getReturnType(): JsValueType {
        return JsValueType.JS_ARRAY_BUFFER
    }

    public override fun transform(spacing: Spacing?): Spacing? {
        return spacing
    }

    /**
     * A plain equals check; with kind 8 this is the instance that prints as
     * StructuralEqualityPolicy.
     */
    public override fun equivalent(value: Any?, other: Any?): Boolean {
        return value == other
    }

    public override fun identity(value: Any?): Any? {
        return value
    }

    /**
     * Only a null descriptor has an effect, which is to throw IllegalArgumentException.
     */
    public override fun reportCannotInferVisibility(descriptor: VisibilityDescriptor?) {
        if (descriptor == null) {
            throw IllegalArgumentException(
                String.format(
                    "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                    "descriptor",
                    "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter\$1",
                    "reportCannotInferVisibility"
                )
            )
        }
    }

    public override fun command(subscriptionCount: StateFlow<Int>): CommandFlow {
        val block = LazyStartBlock(subscriptionCount, null, 1)
        return BlockFlow(block, 7)
    }

    public override fun collectArguments(scope: ArgumentScope, list: ArrayList<*>) {
    }

    /**
     * config is read by position: first must be a Context, second a String and third an
     * OpenHelperCallback, or the cast throws ClassCastException.
     */
    public override fun create(
        config: TaggedHolder
    ): OpenHelper {
        return DatabaseOpenHelper(
            config.first as Context,
            config.second as String,
            config.third as OpenHelperCallback
        )
    }

    /**
     * Ignores f and always returns 1.0.
     */
    override fun getScale(f: Float): Float {
        return 1.0f
    }

    /**
     * Synchronized on this instance, so concurrent calls through one object cannot both pass the
     * null check. Missing or failed credentials only log an error and leave instance null, so a
     * later call can try again.
     */
    @Synchronized
    open fun initialize(application: Application, apiKey: String?, appId: String?) {
        val intercom = IntercomClient.instance
        if (intercom != null) {
            IntercomClient.log.info("Intercom has already been initialized")
            return
        }

        if (apiKey != null && appId != null && CredentialsValidator.validate(application, apiKey, appId)) {
            IntercomClient.instance = buildClient(application, apiKey, appId)
            // The tracker is created once and reused, and it is attached to the container before
            // the container's start() runs.
            if (SessionTracker.instance == null) {
                SessionTracker.instance = SessionTracker()
            }
            SessionTracker.instance.attach(AppContainer.factory.getInstance(), application)
            AppContainer.factory.getInstance().start()
        } else {
            IntercomClient.log.error("Intercom has been initialized incorrectly. Please make sure that you're passing in the correct app ID and API key")
        }
    }

    public override fun onFailure(e: Exception) {
        AppLog.instance.log("SmsRetrieverClient failed to start: ${e.message}")
    }

    /**
     * Both ResultListener callbacks are empty, so these results are dropped.
     */
    public override fun onSuccess() {

    }

    public override fun onFailure(error: ResultError) {

    }

    /**
     * Kinds 8 and 23 print fixed names; every other kind falls back to Object's class-and-hash
     * text.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> "StructuralEqualityPolicy"
            23 -> "SharingStarted.Lazily"
            else -> super.toString()
        }
    }
}
