/*
 * Stores three untyped slots whose meaning is set by the integer kind chosen in each constructor,
 * and each method casts those slots to the types that its kind stores. The groups are: messenger
 * conversation state updates, image decode option building, transport stream sample writing, timed
 * cue lookup, video frame routing to a recorder, camera and media route future callbacks, styled
 * attribute reading, list scroll metrics, and a linked-entry string builder. A method only works
 * on a holder built by the matching constructor, or it throws ClassCastException. Some groups need
 * calls in order: initOutput before writeSample, and recycleAttributes after the attribute reads.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.Toast

import androidx.camera.core.Logger
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.utils.futures.FutureCallback

import finance.clapp.app.R

import io.intercom.android.sdk.activities.IntercomSheetActivity
import io.intercom.android.sdk.models.Conversation
import io.intercom.android.sdk.models.ConversationResponse
import io.intercom.android.sdk.models.OpenMessengerResponse
import io.intercom.android.sdk.models.Part
import io.intercom.android.sdk.models.Participant
import io.intercom.android.sdk.models.ReplyOption

import java.io.File
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger

import com.google.common.base.Preconditions

import javax.inject.Provider

import kotlin.coroutines.CoroutineContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// Multi-purpose holder; what the three slots hold depends on [kind].
class TaggedHolder : TimedTextSource, SectionPayloadConsumer, FutureCallback<Any?>, InstanceFactory, EncodedDataListener, EncodeStopListener, PermissionsResultListener, EncodeErrorListener, OutputConfigListener {
    /**
     * Picks the slot layout; set once per constructor and checked by toString, onSuccess,
     * onFailure and get to choose a branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Kind 18 leaves all three slots null. Kind 27 gives each slot its own WeakHashMap. Unknown
     * kinds put the same EmptySlotValue.DEFAULT instance in all three slots.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> {
            }
            25 -> {
                // Kind 25 matches updateParts: first is the metrics tracker, second supplies the
                // messenger preferences, and third starts as an empty Conversation with no parts,
                // the baseline for the first diff.
                val metrics = AppContainer.get().metrics()
                val supplier = SupplierLambda(21)
                first = metrics
                second = supplier
                third = Conversation()
            }
            27 -> {
                first = WeakHashMap<Any?, Any?>()
                second = WeakHashMap<Any?, Any?>()
                third = WeakHashMap<Any?, Any?>()
            }
            else -> {
                val empty = EmptySlotValue.DEFAULT
                first = empty
                second = empty
                third = empty
            }
        }
    }

    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?, kind: Int) {
        this.kind = kind
        first = firstValue
        second = secondValue
        third = thirdValue
    }

    /**
     * Slot layout that submitAndAwait reads: sender, refresher, then the conversation repository
     * from the shared container.
     */
    constructor(sender: CommentSender, refresher: ConversationRefresher) {
        kind = 8
        val appContainer = AppContainer.Companion
        val repository = appContainer.get().conversationRepositoryLazy.value
        first = sender
        second = refresher
        third = repository
    }

    /**
     * The argument order differs from the other four-argument constructor: thirdValue goes to third,
     * and firstValue and secondValue go to first and second.
     */
    constructor(kind: Int, thirdValue: Any?, firstValue: Any?, secondValue: Any?, reordered: Boolean) {
        this.kind = kind
        third = thirdValue
        first = firstValue
        second = secondValue
    }

    /**
     * Kind 16 is used by buildRequestOptions and fallbackConfig. Third is a hardware bitmap policy
     * chosen by SDK level. For example, SDK 28 with no quirk gives FlagHolder(true, 6), SDK 26 or
     * 27 gives LimitedHardwarePolicy(18), and SDK 25 or the quirk flag gives FlagHolder(false, 6).
     */
    constructor(engine: ImageEngine, connectivity: ConnectivityState) {
        kind = 16
        first = engine
        second = connectivity
        val sdkInt = Build.VERSION.SDK_INT
        val policy: Any
        if (sdkInt >= 26 && !DeviceQuirks.hardwareBitmapsBroken) {
            policy = if (sdkInt != 26 && sdkInt != 27) FlagHolder(true, 6) else LimitedHardwarePolicy(18)
        } else {
            policy = FlagHolder(false, 6)
        }
        third = policy
    }

    /**
     * The activity and container arguments are accepted but not stored.
     */
    constructor(webView: WebView?, bridge: WebBridge?, d: String?, activity: IntercomSheetActivity?, container: AppContainer?) {
        kind = 22
        first = webView
        second = bridge
        third = d
    }

    /**
     * The deferred action gets a reference to this holder and the owner, next to fresh counter and
     * registry state.
     */
    constructor(owner: SessionOwner) {
        kind = 6
        first = CounterState()
        second = StateRegistry()
        third = DeferredHolderAction(16, this, owner)
    }

    /**
     * Slot layout that sendMessage reads: session for the API call, listener for sent or failed
     * status, and preferences for the participant id.
     */
    constructor(session: MessengerSession, listener: StatusListener) {
        kind = 20
        val preferences = AppContainer.get().preferences
        first = session
        second = listener
        third = preferences
    }

    /**
     * Kind 28 backs cuesAt, nextEventIndex, getLongAt and eventCount. Second interleaves each
     * cue's start and end in list order, and third holds the same times sorted. For example, cues
     * (0,500) and (200,300) give second [0,500,200,300] and third [0,200,300,500].
     */
    constructor(list: ArrayList<*>) {
        kind = 28
        first = Collections.unmodifiableList(ArrayList<Any?>(list))
        second = LongArray(list.size * 2)
        for (i in 0 until list.size) {
            val cue = list[i] as TimedCue
            val offset = i * 2
            val times = second as LongArray
            times[offset] = cue.startUs
            times[offset + 1] = cue.endUs
        }
        val times = second as LongArray
        val sorted = Arrays.copyOf(times, times.size)
        third = sorted
        // Sorting in place after the assignment still sorts the third slot, because both names
        // refer to the same array.
        Arrays.sort(sorted)
    }

    constructor(owner: BackHandlerOwner?, view: View?) {
        kind = 2
        val sdkInt = Build.VERSION.SDK_INT
        // The back callback depends on SDK level: 34 and above gets the API 34 variant, 33 gets
        // the API 33 variant, and lower levels store null.
        first = if (sdkInt >= 34) Api34BackCallback() else if (sdkInt >= 33) Api33BackCallback() else null
        second = owner
        third = view
    }

    /**
     * Only first is set. Second must later hold a LayoutInfo, or layoutInfo and the scroll getters
     * throw.
     */
    constructor(countProvider: ItemCountProvider) {
        kind = 9
        first = countProvider
    }

    constructor(b: NodeKey, c: List<*>, d: TaggedHolder?) {
        kind = 12
        first = b
        second = c
        third = d
    }

    /**
     * Kind 24 is read by getColorStateList, getDrawableAttr, getCachedDrawable and getFont. Third
     * starts null and is filled with a TypedValue by getFont.
     */
    constructor(attributes: TypedArray, context: Context) {
        kind = 24
        first = context
        second = attributes
    }

    constructor(context: Context, locationManager: LocationManager) {
        kind = 26
        third = LocationState()
        first = context
        second = locationManager
    }

    constructor(file: File) {
        kind = 1
        first = file
        second = AtomicInteger()
        // The lazy value is computed on first access only, using a lambda that holds this holder.
        third = lazy(FileLambda(this, 16))
    }

    /**
     * Kind 7 and the default branch store one fresh node in both second and third. Second stays
     * the head sentinel, and third is the tail that appendEntry advances. Kind 10 stores only a
     * TrackFormat, and initOutput fills second and third later.
     */
    constructor(b: String?, kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                val node = EntryNode(7, 0.toByte())
                second = node
                third = node
                first = b
            }
            10 -> {
                val builder = TrackFormatBuilder()
                // The container type is fixed as transport stream, and the sample MIME type comes
                // from the argument.
                builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t")
                builder.sampleMimeType = MimeTypeUtil.normalize(b)
                first = TrackFormat(builder)
            }
            else -> {
                val node = ValueNode(10)
                second = node
                third = node
                first = b
            }
        }
    }

    /**
     * The last argument is accepted but not stored.
     */
    constructor(b: List<*>, c: IndexRange, d: EmptyItems, iz: IndexRange) {
        kind = 3
        first = b
        second = c
        third = d
    }

    constructor(input: InputSource, output: OutputSink) {
        kind = 19
        first = input
        second = output
        // Third starts at ProgressState.IDLE.
        third = ProgressState.IDLE
    }

    constructor(context: Context, c: String?, config: ChannelConfig) {
        kind = 23
        first = context
        second = c
        third = config
    }

    companion object {
        @JvmField
        var sharedInstance: TaggedHolder? = null

        @JvmStatic
        fun fromAttributes(context: Context, attrs: AttributeSet?, styleable: IntArray, style: Int): TaggedHolder {
            // The returned holder owns the TypedArray, so the caller must call recycleAttributes
            // after its last attribute read.
            return TaggedHolder(context.obtainStyledAttributes(attrs, styleable, style, 0), context)
        }

        @JvmStatic
        fun isHardwareAllowed(request: DataSource, config: Bitmap.Config): Boolean {
            if (!BitmapConfigs.isHardware(config)) {
                return true
            }
            if (request.allowHardware) {
                val target = request.target
                if (target !is ViewBoundTarget) return true
                val view = target.view
                return !view.isAttachedToWindow || view.isHardwareAccelerated
            }
            return false
        }

        @JvmStatic
        fun buildErrorResult(request: DataSource, e: Throwable): DrawableErrorResult {
            // A NetworkException uses the request's fallback drawable when one is set. Otherwise,
            // and for every other error, the error drawable is resolved from the request's
            // drawable, its resource id, then the default error.
            return if (e is NetworkException) {
                val defaults = request.defaults
                DrawableErrorResult(defaults.fallback ?: DefaultsHolder.resolveDrawable(request, request.errorDrawable, request.errorResId, defaults.error), request, e)
            } else {
                val defaultError = request.defaults.error
                val drawable = DefaultsHolder.resolveDrawable(request, request.errorDrawable, request.errorResId, defaultError)
                DrawableErrorResult(drawable, request, e)
            }
        }
    }

    /**
     * Calls the stored provider each time, so the value follows the provider rather than a cached
     * number.
     */
    val count: Int
        get() = ((first as ItemCountProvider).invoke() as Number).toInt()

    /**
     * The messenger is opened before the state is checked. If the state already holds an open
     * result that is not a success, the call returns Unit without recording the new result.
     */
    suspend fun submitAndAwait(u: MutableValueFlow, v: MessageType): Any? {
        val ai = (third as ConversationRepository).openMessenger() as ApiResult
        val wvb1 = u
        if ((wvb1.value as ConversationState).openResult != null && (wvb1.value as ConversationState).openResult !is SuccessResult) {
            return Unit
        }
        if (ai !is SuccessResult) {
            // A result that is not a success and not one of the three error types fails an
            // assertion and returns null.
            if (ai !is ServerErrorResult && ai !is ClientErrorResult && ai !is NetworkErrorResult) {
                Assertions.fail()
                return null
            }
            // The compare-and-set loop re-reads and re-copies the state until no other writer has
            // changed it in between, so concurrent updates are not lost.
            while (true) {
                val value = wvb1.value
                if (wvb1.compareAndSet(value, (value as ConversationState).copy(openResult = ai))) {
                    return Unit
                }
            }
        }
        // On success, the result and its OpenMessengerResponse are stored in the same atomic step.
        // Only then are the conversation refresh and the refresher run against the updated state.
        while (true) {
            val o = wvb1.value
            val kk = (o as ConversationState).copy(openResult = ai, openMessengerResponse = (ai as SuccessResult).body as OpenMessengerResponse)
            if (wvb1.compareAndSet(o, kk)) {
                break
            }
        }
        val b = first as CommentSender
        @Suppress("UNCHECKED_CAST")
        b.refreshConversation(wvb1 as MutableStateHolder<ConversationState>, v)
        (second as ConversationRefresher).refresh(wvb1)
        return Unit
    }

    suspend fun sendMessage(u: MutableValueFlow, gy: PendingRequest): Any? {
        val id = PartBuilderHelper(MarkdownParser())
        // The random UUID keys the pending part in the parts map and is also set as the
        // client-assigned id on the built part.
        val generateLocalId = UUID.randomUUID().toString()
        // Show the message locally before it is posted
        while (true) {
            val o = u.value
            val value = o as ConversationState

            // Copies the parts into a new map on each retry so the state being compared is never
            // modified. Preferences are reloaded on every pass.
            val map = LinkedHashMap<String, PendingPart>()
            map.putAll(value.parts)

            val u7 = Part.Builder()
            u7.withBlocks(id.toBlocks(gy.text))
            u7.withCreatedAt(System.currentTimeMillis() / 1000L)
            u7.withClientAssignedUuid(generateLocalId)
            val part = u7.build()

            val umb1 = Participant.Builder()
            val prefs = third as MessengerPreferences
            prefs.load()
            umb1.withId(prefs.participantId)
            part.participant = umb1.build()
            part.messageState = Part.MessageState.SENDING

            // Only the blocks and a true flag are kept as the pending entry, so the participant
            // and SENDING state set above do not reach the state.
            map[generateLocalId] = PendingPart(part.blocks, true, null)
            if (u.compareAndSet(o, value.copy(parts = map))) {
                break
            }
        }

        // When a conversation already exists, the call ends after the local insert and makes no
        // network request here.
        if ((u.value as ConversationState).conversation != null) {
            return Unit
        }

        val b2 = first as MessengerSession
        val a = gy.id
        val n = (u.value as ConversationState).openMessengerResponse
        val h = n?.messengerOpenRequestId

        // The request id is added only when an open response carried one, so the body has either
        // one or two keys from this map.
        val im = MapBuilder<String, Any>()
        im.put("id", a)
        if (h != null) {
            im.put("messenger_open_request_id", h)
        }
        val params = im.build()

        val injector = AppContainer.get()
        val myMaps = injector.preferences.baseParams()
        injector.paramsProvider.get().appendTo(myMaps)
        // The request's own keys are added last, so they overwrite any base or provider parameter
        // with the same name.
        myMaps.putAll(params)
        val t = JsonUtils.toJson(myMaps)

        val o2 = "application/json; charset=utf-8".toMediaType()
        val repeatedBody = t.toRequestBody(o2)
        val reaction = b2.api.createConversation(repeatedBody) as ApiResult
        // Any of the three error types reports MESSAGE_FAILED and leaves the pending part in
        // place. Any other result that is not a success fails an assertion.
        if (reaction is ServerErrorResult || reaction is ClientErrorResult || reaction is NetworkErrorResult) {
            (second as StatusListener).updateStatus(MessageStatus.MESSAGE_FAILED)
            return Unit
        } else {
            if (reaction !is SuccessResult) {
                Assertions.fail()
                return null
            }
            (second as StatusListener).updateStatus(MessageStatus.MESSAGE_SENT)
            val conversation = ConversationResult(reaction.body as ConversationResponse.Builder).conversation
            while (true) {
                val o = u.value
                val value = o as ConversationState
                val a2 = emptyMap<String, PendingPart>()
                // On success, all pending parts are cleared and the server conversation is merged
                // with any existing one, in a single atomic update with the new id.
                if (u.compareAndSet(o, value.copy(parts = a2, conversation = ConversationMerge.merge(conversation, value.conversation), conversationId = conversation.id))) {
                    return Unit
                }
            }
        }
    }

    /**
     * Synchronized because it reads and then replaces the third slot, the last seen conversation,
     * which is the baseline for the next call.
     */
    @Synchronized
    fun updateParts(d: Conversation) {
        val count = (third as Conversation).parts.size
        val count2 = d.parts.size
        // With no earlier parts and no last admin, only the last part is considered, and only
        // when the conversation is unread and that part is not an event.
        val list: List<*> = if (count == 0 && (third as Conversation).lastAdmin == null) {
            if (!d.isRead && !d.lastPart.isEvent) listOf(d.lastPart) else EmptyItems.INSTANCE
        } else {
            // New parts are those past the previous count. For example, a baseline with 3 parts
            // and an update with 5 gives the parts at indexes 3 and 4. A shorter or equal update
            // gives none.
            if (count2 > count) {
                d.parts.subList(count, count2)
            } else EmptyItems.INSTANCE
        }
        val list1 = ArrayList<Part>()
        for (item in list) {
            val j1 = item as Part
            // User parts are skipped when they come from this user's participant id or are
            // Part.NULL.
            if (!j1.isAdmin) {
                val v = j1.participant
                // The second slot is invoked each time, so the participant id is read fresh for
                // every user part.
                val prefs = (second as Function0<*>).invoke() as MessengerPreferences
                prefs.load()
                if (v?.matchesId(prefs.participantId) == true || j1 == Part.NULL) {
                    continue
                }
            }
            list1.add(j1)
        }
        for (c2 in list1) {
            val tracker = first as MetricsTracker
            val hasBlocks = !c2.blocks.isEmpty()
            val flagged = PartFlags.isSet(c2)
            tracker.receivedPart(c2.id, d.id, hasBlocks, flagged)
            // Quick-reply metrics are recorded only for the last part of the new range, and only
            // if that part survived the filter.
            if (c2.id == (list.last() as Part).id) {
                for (replyOption in c2.replyOptions) {
                    val tracker2 = first as MetricsTracker
                    val replyId = replyOption.uuid
                    val conversationId = d.id
                    val partId = c2.id
                    val metric = tracker2.event("received", "quick_replies", "messenger", "in_conversation")
                    metric.a(conversationId, "conversation_id")
                    metric.a(partId, "part_id")
                    metric.a(replyId, "quick_reply_id")
                    tracker2.track(metric)
                }
            }
        }

        // Updated after tracking, so the next call diffs against this conversation even if it
        // produced no metrics.
        third = d
    }

    fun buildRequestOptions(request: DataSource, size: PixelSize): DecodeOptions {
        // The config becomes ARGB_8888 in two cases: when transformations exist and the config is
        // not in the transformable set, or when a hardware config is refused by the request check
        // or by the size policy in the third slot.
        var config = request.bitmapConfig
        if (!request.transformations.isEmpty() && !ConfigSets.transformable.contains(config) ||
            BitmapConfigs.isHardware(config) && (!isHardwareAllowed(request, config) || !(third as HardwareBitmapPolicy).isAllowedFor(size))) {
            config = Bitmap.Config.ARGB_8888
        }

        // If either dimension is undefined, the request scale is ignored and FIT is used.
        val scale = if (size.width != UndefinedDimension.INSTANCE && size.height != UndefinedDimension.INSTANCE) request.scale else ScaleMode.FIT
        // RGB_565 is allowed only when the request allows it, no transformations exist, and the
        // config is not ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8

        return DecodeOptions(request.context, config, null, size, scale, DefaultsHolder.allowInexactSize(request),
            allowRgb565, request.premultipliedAlpha, request.diskCacheKey, request.headers, request.tags, request.parameters, request.memoryPolicy, request.diskPolicy, request.networkPolicy)
    }

    /**
     * Frees the TypedArray. The attribute getters must not be called after this.
     */
    fun recycleAttributes() {
        (second as TypedArray).recycle()
    }

    fun copyFrom(source: SnapshotHolder) {
        first = source.first
        third = source.third
        second = source.second
    }

    /**
     * Slots map by enum ordinal, 0 to first, 1 to second and 2 to third. Any other ordinal fails
     * an assertion.
     */
    fun setByType(slot: HorizontalAlignment, value: SlotValue?) {
        when (slot.ordinal) {
            0 -> first = value
            1 -> second = value
            2 -> third = value
            else -> Assertions.fail()
        }
    }

    fun getByType(slot: HorizontalAlignment): SlotValue? {
        return when (slot.ordinal) {
            0 -> first as SlotValue?
            1 -> second as SlotValue?
            2 -> third as SlotValue?
            else -> {
                Assertions.fail()
                null
            }
        }
    }

    fun snapshot(): SnapshotHolder {
        return SnapshotHolder(first as SlotValue?, second as SlotValue?, third as SlotValue?)
    }

    /**
     * Returns the same instance unless the config or network policy changed. Then a copy is built
     * that differs only in those two fields.
     */
    fun fallbackConfig(ou: DecodeOptions): DecodeOptions {
        var config = ou.config
        var ou5 = ou.networkPolicy
        var z = false
        if (BitmapConfigs.isHardware(config)) {
            if (!(third as HardwareBitmapPolicy).isAllowed()) {
                z = true
                config = Bitmap.Config.ARGB_8888
            }
        }
        if (ou.networkPolicy.enabled) {
            val state = second as ConnectivityState
            // Refreshes and reads connectivity under the state's lock so isOnline reflects that
            // refresh.
            val e = synchronized(state) {
                state.refresh()
                return@synchronized state.isOnline
            }
            // Offline means the network policy is set to DISABLED while the other cache policies
            // are kept.
            if (!e) {
                ou5 = ResultModeFlag.DISABLED
                z = true
            }
        }
        if (z) {
            return DecodeOptions(ou.context, config, ou.colorSpace, ou.size, ou.scale, ou.allowInexactSize, ou.allowRgb565, ou.premultipliedAlpha, ou.diskCacheKey, ou.headers, ou.tags, ou.parameters, ou.memoryPolicy, ou.diskPolicy, ou5)
        }
        return ou
    }

    /**
     * Needs initOutput first, which puts the offsets in second and the track sink in third. The
     * sample time is the last unadjusted time plus the offset, or the first sample time when no
     * last time is recorded.
     */
    override fun writeSample(c: PacketData) {
        val offsets = second as TimestampOffsets
        val b2 = synchronized(offsets) {
            val last = offsets.lastUnadjustedUs
            return@synchronized if (last != -9223372036854775807L) last + offsets.offsetUs else offsets.firstSampleUs()
        }
        val b3 = second as TimestampOffsets
        val c2 = synchronized(b3) {
            b3.offsetUs
        }
        // Either time equal to this value makes the sample be skipped, and nothing is written.
        if (b2 == -9223372036854775807L || c2 == -9223372036854775807L) {
            return
        }
        // When the offset changed, an updated format is stored and sent to the sink before the
        // sample, so the sink sees the new subsample offset first.
        if (c2 != (first as TrackFormat).subsampleOffsetUs) {
            val m = (first as TrackFormat).buildUpon()
            m.subsampleOffsetUs = c2
            val n = TrackFormat(m)
            first = n
            (third as TrackSink).format(n)
        }
        // All remaining bytes are written as one sample, with its metadata at the computed time.
        val a = c.bytesLeft()
        (third as TrackSink).sampleData(a, c)
        (third as TrackSink).sampleMetadata(b2, 1, a, 0, null)
    }

    /**
     * Searches the sorted times in the third slot. An index past the end means no later event and
     * gives -1.
     */
    override fun nextEventIndex(timeUs: Long): Int {
        val array = third as LongArray
        val index = MediaUtil.binarySearchCeil(array, timeUs, false)
        return if (index < array.size) index else -1
    }

    override fun release() {
        (first as Releasable).release(null)
    }

    fun addIntEntry(value: Int, name: String?) {
        appendEntry(value.toString(), name)
    }

    /**
     * Stores the offsets and creates the track sink. The id generator must generate and check an
     * id before trackId is read, and the sink gets the initial format at once.
     */
    override fun initOutput(offsets: TimestampOffsets, factory: OutputFactory, idGenerator: Plate) {
        second = offsets
        idGenerator.generateNewId()
        idGenerator.ensureGenerated()
        val sink = factory.track(idGenerator.trackId, 5)
        third = sink
        sink.format(first as TrackFormat)
    }

    /**
     * Until the recorder has a muxer, frames are only used to find a starting keyframe. After
     * that, each frame is written and always closed, including when the write throws.
     */
    override fun onFrame(rz: EncodedFrame) {
        val c = second as Holder
        val d = third as VideoRecorder
        if (d.muxer == null) {
            if (!d.isStopping) {
                var z = false
                // Any cached keyframe is closed before the new frame is handled, so at most one
                // keyframe is held.
                val closeable = d.cachedKeyframe
                if (closeable != null) {
                    closeable.close()
                    d.cachedKeyframe = null
                    z = true
                }
                // A keyframe is cached. The muxer starts at once unless audio is enabled and no
                // audio has arrived yet, in which case the keyframe waits in the cache.
                if (rz.isKeyFrame()) {
                    d.cachedKeyframe = rz
                    if (d.isAudioEnabled() && d.pendingAudio.isEmpty()) {
                        if (z) {
                            Logger.d("Recorder", "Replaced cached video keyframe with newer keyframe.")
                        } else {
                            Logger.d("Recorder", "Cached video keyframe while we wait for first audio sample before starting muxer.")
                        }
                    } else {
                        Logger.d("Recorder", "Received video keyframe. Starting muxer...")
                        d.startMuxer(c)
                    }
                    return
                } else {
                    if (z) {
                        Logger.d("Recorder", "Dropped cached keyframe since we have new video data and have not yet received audio data.")
                    }
                    Logger.d("Recorder", "Dropped video data since muxer has not yet started and data is not a keyframe.")
                    // A frame that is not a keyframe is dropped and closed, after a task is posted
                    // on the encoder's executor.
                    val o = d.videoEncoder as VideoEncoder
                    o.executor.execute(EncoderTask(o, 3))
                    rz.close()
                    return
                }
            } else {
                Logger.d("Recorder", "Drop video data since recording is stopping.")
                rz.close()
                return
            }
        }
        try {
            d.writeVideoData(rz, c)
        } catch (th: Throwable) {
            try {
                rz.close()
            } catch (th2: Throwable) {
                th.addSuppressed(th2)
            }
            throw th
        }
        rz.close()
    }

    /**
     * A cue is active when start <= timeUs < end, so a cue ending at timeUs is already excluded.
     */
    override fun cuesAt(timeUs: Long): List<Any?> {
        val cues = first as List<*>
        val list: MutableList<Any?> = ArrayList()
        val list2: MutableList<TimedCue> = ArrayList()
        // Each cue's start and end are read from the interleaved second slot at positions i*2 and
        // i*2+1.
        for (i in 0 until cues.size) {
            val times = second as LongArray
            if (times[i * 2] <= timeUs) {
                if (timeUs < times[(i * 2) + 1]) {
                    val timedCue = cues[i] as TimedCue
                    val cue = timedCue.cue
                    // Cues with this line value are collected apart and given lines later. Cues
                    // with any other value keep their own line.
                    if (cue.line == -3.4028235E38f) {
                        list2.add(timedCue)
                    } else {
                        list.add(cue)
                    }
                }
            }
        }
        // After sorting, the collected cues get lines -1, -2 and so on with line type 1. For
        // example, two such cues become lines -1.0 and -2.0, added after the other cues.
        Collections.sort(list2, CueComparator(27))
        for (i in 0 until list2.size) {
            val builder = list2[i].cue.buildUpon()
            builder.line = (-1 - i).toFloat()
            builder.lineType = 1
            list.add(builder.build())
        }
        return list
    }

    /**
     * Kind 17 builds an EntryNode from three providers. Any other kind builds a CoroutineService.
     * Each call gets new values from the providers.
     */
    override fun get(): Any {
        if (kind == 17) {
            val context = (first as Provider<*>).get() as Context
            val settings = (second as Provider<*>).get() as RuntimeSettings
            val store = (third as ValueSource).get() as EventStore
            return EntryNode(context, settings, store, 0)
        }
        val context = (first as InjectProvider).get() as CoroutineContext
        val stateStore = (second as InjectProvider).get() as StateStore
        val scopes = (third as InjectProvider).get() as ScopeFactory
        return CoroutineService(context, stateStore, scopes)
    }

    override fun send(message: Message) {
        (first as Releasable).fail(message)
    }

    fun addBooleanEntry(name: String?, value: Boolean) {
        appendEntry(value.toString(), name)
    }

    /**
     * Links a new node after the current tail in the third slot and makes it the tail. The head in
     * the second slot is unchanged, so toString walks from head.next in insert order.
     */
    fun appendEntry(value: Any?, name: String?) {
        val entry = EntryNode(7, 0.toByte())

        val tail = third as EntryNode
        tail.next = entry
        third = entry

        entry.value = value
        entry.name = name
    }

    override fun getLongAt(i: Int): Long {
        val array: LongArray = third as LongArray
        // The index must be within the third slot's sorted time array, or an
        // IllegalArgumentException is thrown.
        Preconditions.checkArgument(i >= 0)
        Preconditions.checkArgument(i < array.size)
        return array[i]
    }

    override fun setListener(config: EncoderOutputConfig) {
        (third as VideoRecorder).outputConfig = config
    }

    /**
     * A resource id is resolved through the context first. The TypedArray's own ColorStateList is
     * used when there is no id or the context returns null.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val attributes = second as TypedArray
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                val colors = (first as Context).getColorStateList(resourceId)
                if (colors != null) {
                    return colors
                }
            }
        }
        return attributes.getColorStateList(index)
    }

    override fun eventCount(): Int {
        return (third as LongArray).size
    }

    /**
     * Kind 11 hides the placeholder view (8 is View.GONE). Other kinds clear the pending future,
     * then remove every registered capture callback from the camera info and empty the list.
     */
    override fun onFailure(e: Throwable) {
        when (kind) {
            11 -> (first as View).visibility = 8
            else -> {
                (third as FutureOwner).pendingFuture = null
                val callbacks = first as ArrayList<CameraCaptureCallback>
                if (!callbacks.isEmpty()) {
                    for (callback in callbacks) {
                        (second as CameraInfoInternal).removeSessionCaptureCallback(callback)
                    }
                    callbacks.clear()
                }
            }
        }
    }

    /**
     * Only request code 1 is handled. An empty result array counts as a denial, and a null
     * array throws.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>?, grantResults: IntArray?): Boolean {
        // The second slot is the toast text for a denial, and the first slot is the value passed
        // to onPermissionGranted.
        val holder: PermissionHolder = third as PermissionHolder
        if (requestCode != 1) {
            return false
        }
        if (grantResults!!.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(holder.context, second as String?, Toast.LENGTH_LONG).show()
        } else if (holder.callback != null) {
            holder.onPermissionGranted(first as String?)
        }
        return true
    }

    override fun onSuccess(result: Any?) {
        // Kind 11 puts the loaded view in place of the placeholder, at the same child index and
        // with the same layout params, then makes it visible (0 is View.VISIBLE) and binds it.
        when (kind) {
            11 -> {
                val view = result as View

                val parent = second as ViewGroup
                val placeholder = first as View
                val layoutParams = placeholder.layoutParams
                if (layoutParams != null) {
                    view.id = R.id.exo_media_route_button_placeholder
                    view.layoutParams = layoutParams
                    val indexOfChild = parent.indexOfChild(placeholder)
                    parent.removeView(placeholder)
                    parent.addView(view, indexOfChild)
                    view.visibility = 0
                    (third as PlaceholderHolder).controller.bindView(view, true)
                } else {
                    // A placeholder without layout params is not swapped, and the failure is
                    // raised through the illegal-state helper.
                    Failures.illegalState("The media route button placeholder missing layout params.")
                }
            }
            else -> {
                // Any other kind ignores the result and only clears the pending future.
                val v = result as Void?
                (third as FutureOwner).pendingFuture = null
            }
        }
    }

    /**
     * Same order as getColorStateList: the context resolves the resource id when there is one, and
     * otherwise the TypedArray decodes the drawable.
     */
    fun getDrawableAttr(index: Int): Drawable? {
        val attributes = second as TypedArray
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                return (first as Context).getDrawable(resourceId)
            }
        }
        return attributes.getDrawable(index)
    }

    /**
     * Unlike getDrawableAttr, this returns null when there is no resource id. The fetch runs while
     * holding the shared lookup's lock.
     */
    fun getCachedDrawable(index: Int): Drawable? {
        if ((second as TypedArray).hasValue(index)) {
            val resourceId = (second as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val lookup = DrawableLookup.getInstance()
                val context = first as Context
                var drawable: Drawable?
                synchronized(lookup) {
                    drawable = lookup.manager.fetch(context, resourceId, true)
                }
                return drawable
            }
        }
        return null
    }

    /**
     * The first visible index minus extraItemCount, computed as a Long and clamped at 0. For
     * example, index 3 with extra 5 gives -2, which becomes 0. An empty layout returns -1.
     */
    val scrollOffset: Int
        get() {
            if (layoutInfo.visibleItems.isEmpty()) {
                return -1
            } else {
                val index = (layoutInfo.visibleItems.first() as VisibleItem).index.toLong() - layoutInfo.extraItemCount
                return (if (index < 0) 0 else index).toInt()
            }
        }

    fun getFont(index: Int, style: Int, callback: FontCallback?): Typeface? {
        val resourceId = (second as TypedArray).getResourceId(index, 0)
        if (resourceId == 0) {
            return null
        } else {
            // One TypedValue is created on the first font read and reused in later calls.
            if ((third as TypedValue?) == null) {
                third = TypedValue()
            }
            val context = first as Context
            val typedValue = third as TypedValue
            // A restricted context always returns null without loading.
            return if (context.isRestricted) { null } else FontLoader.loadFont(context, resourceId, typedValue, style, callback, true, false)
        }
    }

    val hasItems: Boolean
        get() = layoutInfo.visibleItems.isNotEmpty()

    /**
     * The last visible index plus extraItemCount, capped at count minus 1. For example, index 8,
     * extra 2 and count 10 give 10, which becomes 9.
     */
    val lastVisibleIndex: Int
        get() {
            if (layoutInfo.visibleItems.isEmpty()) {
                return -1
            } else {
                val index = (layoutInfo.visibleItems.last() as VisibleItem).index.toLong() + layoutInfo.extraItemCount
                val maxIndex = count - 1L
                return (if (index > maxIndex) maxIndex else index).toInt()
            }
        }

    /**
     * The distance from the end of the last item, spacing included, to the viewport end. For
     * example, offset 900, size 200, spacing 10 and end 1000 give 110.
     */
    val scrollRange: Int
        get() {
            if (layoutInfo.visibleItems.isEmpty()) {
                return 0
            } else {
                return Math.abs(((layoutInfo.visibleItems.last() as VisibleItem).offset + layoutInfo.itemSize) + layoutInfo.itemSpacing - layoutInfo.viewportEndOffset)
            }
        }

    /**
     * How far the first item starts before the viewport start. A positive offset counts as 0. For
     * example, offset -30 with start 0 gives 30.
     */
    val offsetToEnd: Int
        get() {
            if (layoutInfo.visibleItems.isEmpty()) {
                return 0
            } else {
                val offset = (layoutInfo.visibleItems.first() as VisibleItem).offset + -layoutInfo.viewportStartOffset
                return Math.abs(if (offset > 0) 0 else offset)
            }
        }

    /**
     * Throws until the second slot has been set to a LayoutInfo.
     */
    val layoutInfo: LayoutInfo
        get() {
            return second as LayoutInfo?
                ?: throw UninitializedPropertyAccessException("lateinit property layoutInfo has not been initialized")
        }

    /**
     * Returns null when the view is missing or is not an EditText.
     */
    fun findSearchEditText(): EditText? {
        val view: View? = (first as SearchHost).findViewById<View>(R.id.search_src_text)
        if (view is EditText) {
            return view
        }
        return null
    }

    /**
     * Kinds 4 and 7 print the name in the first slot, then the node values in braces, separated by
     * ", ", walking from the node after the head. Kind 7 prefixes named entries with name=. For
     * example, entries ("a", 1) and (null, true) under "Foo" give "Foo{a=1, true}".
     */
    override fun toString(): String {
        var str = ""
        when (kind) {
            4 -> {
                val sb2 = StringBuilder(32)
                sb2.append(first as String?)
                sb2.append('{')
                var c2 = (second as ValueNode).next as ValueNode?
                while (c2 != null) {
                    val b = c2.value
                    sb2.append(str)
                    if (b == null || !b.javaClass.isArray) {
                        sb2.append(b)
                    } else {
                        // Wrapping the array lets deepToString handle any array type. The outer
                        // brackets are then cut, so an int array prints as [1, 2].
                        val s1 = Arrays.deepToString(arrayOf<Any?>(b))
                        sb2.append(s1, 1, s1.length - 1)
                    }
                    val c3 = c2.next as ValueNode?
                    str = ", "
                    c2 = c3
                }
                return sb2.append('}').toString()
            }
            7 -> {
                val sb = StringBuilder(32)
                sb.append(first as String?)
                sb.append('{')
                var d2 = (second as EntryNode).next as EntryNode?
                while (d2 != null) {
                    val c = d2.value
                    sb.append(str)
                    val b2 = d2.name as String?
                    if (b2 != null) {
                        sb.append(b2)
                        sb.append('=')
                    }
                    if (c == null || !c.javaClass.isArray) {
                        sb.append(c)
                    } else {
                        val s1 = Arrays.deepToString(arrayOf<Any?>(c))
                        sb.append(s1, 1, s1.length - 1)
                    }
                    d2 = d2.next as EntryNode?
                    str = ", "
                }
                return sb.append('}').toString()
            }
            else -> return super.toString()
        }
    }

}
