package unnamed

import android.os.SystemClock
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Consumer

// The media player's small types that the media area's playback files use. No media player runs
// here: renderers and their clocks are handed in by whoever plays.

/** A media period: the period's uid in its timeline and the window it was created for. */
data class PeriodKey(val periodUid: Any, val windowSequenceNumber: Long)

/** What was loaded. */
data class LoadDetails(val uri: String, val bytesLoaded: Long)

/** The media a load was for, with its media start and end times (TIME_UNSET when unknown). */
data class LoadSpan(
    @JvmField val loadTaskId: Long,
    @JvmField val dataSpec: Any?,
    @JvmField val startTimeMs: Long,
    @JvmField val endTimeMs: Long,
) {
    companion object {
        const val TIME_UNSET = Long.MIN_VALUE + 1
    }
}

/** Told of a media source's loads, by window index and period. */
interface MediaEventListener {
    fun onLoadStarted(index: Int, periodKey: PeriodKey?, loadDetails: LoadDetails, loadSpan: LoadSpan)
    fun onLoadCompleted(index: Int, periodKey: PeriodKey?, loadDetails: LoadDetails, loadSpan: LoadSpan)
    fun onLoadError(index: Int, periodKey: PeriodKey?, loadDetails: LoadDetails, loadSpan: LoadSpan, errorException: IOException, wasCanceled: Boolean)
    fun onLoadProgress(index: Int, periodKey: PeriodKey?, loadDetails: LoadDetails, loadSpan: LoadSpan, progress: Int)
    fun onUpstreamDiscarded(index: Int, periodKey: PeriodKey?, loadSpan: LoadSpan)
}

/** Told of a media source's DRM sessions. */
interface MediaEventSource

/** Sends events to [listeners] for one window index and period. */
class EventDispatcher3(
    @JvmField val listeners: CopyOnWriteArrayList<MediaEventListener>,
    @JvmField val windowIndex: Int,
    @JvmField val mediaPeriodId: PeriodKey?,
) {
    fun dispatch(notifier: Consumer<MediaEventListener>) {
        for (listener in listeners) notifier.accept(listener)
    }
}

/** onLoadStarted when [started] is 1, else onLoadCompleted. */
class LoadEventNotifier(val dispatcher: EventDispatcher3, val details: LoadDetails, val span: LoadSpan, val started: Int) : Consumer<MediaEventListener> {
    override fun accept(listener: MediaEventListener) =
        if (started == 1) listener.onLoadStarted(dispatcher.windowIndex, dispatcher.mediaPeriodId, details, span)
        else listener.onLoadCompleted(dispatcher.windowIndex, dispatcher.mediaPeriodId, details, span)
}

class LoadErrorNotifier(val dispatcher: EventDispatcher3, val details: LoadDetails, val span: LoadSpan, val error: IOException, val wasCanceled: Boolean) : Consumer<MediaEventListener> {
    override fun accept(listener: MediaEventListener) =
        listener.onLoadError(dispatcher.windowIndex, dispatcher.mediaPeriodId, details, span, error, wasCanceled)
}

class LoadProgressNotifier(val dispatcher: EventDispatcher3, val details: LoadDetails, val span: LoadSpan, val progress: Int) : Consumer<MediaEventListener> {
    override fun accept(listener: MediaEventListener) =
        listener.onLoadProgress(dispatcher.windowIndex, dispatcher.mediaPeriodId, details, span, progress)
}

/** Kind 17: onUpstreamDiscarded. */
class IndexedNotifier(val kind: Int, val dispatcher: EventDispatcher3, val span: LoadSpan) : Consumer<MediaEventListener> {
    override fun accept(listener: MediaEventListener) =
        listener.onUpstreamDiscarded(dispatcher.windowIndex, dispatcher.mediaPeriodId, span)
}

/**
 * A media source made of child sources played one after another: its listeners, and where each
 * child's windows and media times start in the whole.
 */
class MediaSourceHost {
    @JvmField val mediaEventDispatcher = EventDispatcher3(CopyOnWriteArrayList(), 0, null)
    @JvmField val drmEventDispatcher = EventDispatcher3(CopyOnWriteArrayList(), 0, null)
    private val children = HashMap<Any?, Pair<Int, Long>>()

    fun addChild(childId: Any?, firstWindowIndex: Int, startTimeMs: Long) {
        children[childId] = firstWindowIndex to startTimeMs
    }

    /** The child's period in this source's timeline; null when the child is not part of it. */
    fun resolve(childId: Any?, periodKey: PeriodKey): PeriodKey? =
        if (childId in children) periodKey.copy(periodUid = childId to periodKey.periodUid) else null

    fun getWindowIndex(index: Int, childId: Any?): Int = index + (children[childId]?.first ?: 0)

    fun adjustTime(timeMs: Long, childId: Any?): Long =
        if (timeMs == LoadSpan.TIME_UNSET) timeMs else timeMs + (children[childId]?.second ?: 0L)
}

data class PlaybackParameters(val speed: Float, val pitch: Float) {
    companion object {
        @JvmField val DEFAULT = PlaybackParameters(1f, 1f)
    }
}

/** A source of the playback position. */
interface MediaClock {
    fun getPlaybackParameters(): PlaybackParameters
    fun setPlaybackParameters(playbackParameters: PlaybackParameters)
    fun getPositionUs(): Long
    fun isEnded(): Boolean
}

/** A renderer, which may bring a media clock of its own. */
interface Renderer {
    fun getMediaClock(): MediaClock?
}

/** The player's clock. */
interface Clock

/** Elapsed time since boot, in milliseconds. */
class TimeSource {
    fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
}

/** The standalone clock: runs at the playback speed from its creation. */
class PositionTracker(private val timeSource: TimeSource) {
    @JvmField var playbackParameters: PlaybackParameters = PlaybackParameters.DEFAULT
    private var baseUs = 0L
    private var baseElapsedMs = timeSource.elapsedRealtime()

    fun getPositionUs(): Long =
        baseUs + ((timeSource.elapsedRealtime() - baseElapsedMs) * 1000 * playbackParameters.speed).toLong()

    /** The position so far stays; from now on it moves at the new speed. */
    fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        baseUs = getPositionUs()
        baseElapsedMs = timeSource.elapsedRealtime()
        this.playbackParameters = playbackParameters
    }
}

/** A playback failure of [type] with [errorCode]. */
class PlaybackException(@JvmField val type: Int, cause: Throwable, @JvmField val errorCode: Int) : Exception(cause)

/** Seek points of a media stream. */
interface SeekableSource {
    fun sampleAt(offset: Long): SamplePoints
    fun isReady(): Boolean
    fun getOffset(): Long
}

/** Where to seek for a time: the time and the byte position of the nearest sync sample. */
data class SamplePoints(val timeUs: Long, val position: Long)

/** The audio format an audio track was set up for. */
data class ConfigInfo(val sampleMimeType: String?, val sampleRate: Int, val channelCount: Int)

/** The failure an audio track reported. */
class RootCause(message: String) : Exception(message)
