/*
 * Forwards media load events for one source, identified by mediaPeriodId, to the host's listener
 * lists, rewriting each event for this source before dispatch. Every on* callback first calls
 * updateMediaPeriodState, which resolves the period through the host and refreshes the cached
 * dispatchers when the window index or period changes; if a non-null period cannot be resolved,
 * the event is dropped. adjustLoadEventInfo then maps the span's start and end times through the
 * host's adjustTime. The cached dispatchers are replaced rather than modified, and they persist
 * between callbacks.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class EventForwarder implements MediaEventListener, MediaEventSource {
    public final MediaSourceHost source;
    /**
     * Both dispatchers start at window 0 with no period, and they use the host's media and DRM
     * listener collections.
     */
    public EventDispatcher3 mediaEventDispatcher;
    public EventDispatcher3 drmEventDispatcher;
    public final Object mediaPeriodId;

    public EventForwarder(MediaSourceHost mediaSourceHost, Object obj) {
        this.source = mediaSourceHost;
        this.mediaEventDispatcher = new EventDispatcher3(mediaSourceHost.mediaEventDispatcher.listeners, 0, null);
        this.drmEventDispatcher = new EventDispatcher3(mediaSourceHost.drmEventDispatcher.listeners, 0, null);
        this.mediaPeriodId = obj;
    }

    /**
     * Returns false only when a non-null periodKey fails to resolve; a null periodKey stays null
     * and is accepted. The window index is always remapped through the host's getWindowIndex.
     */
    public final boolean updateMediaPeriodState(int index, PeriodKey periodKey) {
        PeriodKey resolved;
        Object obj = this.mediaPeriodId;
        MediaSourceHost mediaSourceHost = this.source;
        if (periodKey != null) {
            resolved = mediaSourceHost.resolve(obj, periodKey);
            if (resolved == null) {
                return false;
            }
        } else {
            resolved = null;
        }
        int i = mediaSourceHost.getWindowIndex(index, obj);
        EventDispatcher3 eventDispatcher3 = this.mediaEventDispatcher;
        // A dispatcher is rebuilt only when the index or period differs. For example, a cached
        // index of 0 and a new index of 2 builds a new dispatcher, while repeated events for the
        // same window and period reuse the cached one.
        if (eventDispatcher3.windowIndex != i || !Objects.equals(eventDispatcher3.mediaPeriodId, resolved)) {
            this.mediaEventDispatcher = new EventDispatcher3(mediaSourceHost.mediaEventDispatcher.listeners, i, resolved);
        }
        EventDispatcher3 eventDispatcher32 = this.drmEventDispatcher;
        if (eventDispatcher32.windowIndex != i || !Objects.equals(eventDispatcher32.mediaPeriodId, resolved)) {
            this.drmEventDispatcher = new EventDispatcher3(mediaSourceHost.drmEventDispatcher.listeners, i, resolved);
        }
        return true;
    }

    /**
     * Both times are mapped through the host. The original LoadSpan instance is returned when
     * neither time changes; otherwise a new span keeps the task id and data spec with the adjusted
     * times.
     */
    public final LoadSpan adjustLoadEventInfo(LoadSpan loadSpan, PeriodKey periodKey) {
        long adjustTime;
        long adjustTime2;
        long j = loadSpan.startTimeMs;
        Object obj = this.mediaPeriodId;
        MediaSourceHost mediaSourceHost = this.source;
        adjustTime = mediaSourceHost.adjustTime(j, obj);
        long j2 = loadSpan.endTimeMs;
        adjustTime2 = mediaSourceHost.adjustTime(j2, obj);
        return (adjustTime == j && adjustTime2 == j2) ? loadSpan : new LoadSpan(loadSpan.loadTaskId, loadSpan.dataSpec, adjustTime, adjustTime2);
    }

    @Override // unnamed.MediaEventListener
    public final void onLoadError(int index, PeriodKey periodKey, LoadDetails loadDetails, LoadSpan loadSpan, IOException errorException, boolean wasCanceled) {
        if (updateMediaPeriodState(index, periodKey)) {
            EventDispatcher3 eventDispatcher = this.mediaEventDispatcher;
            eventDispatcher.dispatch(new LoadErrorNotifier(eventDispatcher, loadDetails, adjustLoadEventInfo(loadSpan, periodKey), errorException, wasCanceled));
        }
    }

    @Override // unnamed.MediaEventListener
    public final void onLoadProgress(int index, PeriodKey periodKey, LoadDetails loadDetails, LoadSpan loadSpan, int progress) {
        if (updateMediaPeriodState(index, periodKey)) {
            EventDispatcher3 eventDispatcher = this.mediaEventDispatcher;
            eventDispatcher.dispatch(new LoadProgressNotifier(eventDispatcher, loadDetails, adjustLoadEventInfo(loadSpan, periodKey), progress));
        }
    }

    @Override // unnamed.MediaEventListener
    public final void onUpstreamDiscarded(int index, PeriodKey periodKey, LoadSpan loadSpan) {
        // Discard events carry no LoadDetails, so only the adjusted span is handed to the
        // notifier.
        if (updateMediaPeriodState(index, periodKey)) {
            EventDispatcher3 eventDispatcher = this.mediaEventDispatcher;
            eventDispatcher.dispatch(new IndexedNotifier(17, eventDispatcher, adjustLoadEventInfo(loadSpan, periodKey)));
        }
    }

    @Override // unnamed.MediaEventListener
    public final void onLoadStarted(int index, PeriodKey periodKey, LoadDetails loadDetails, LoadSpan loadSpan) {
        // Start and completion use the same LoadEventNotifier and differ only in the trailing
        // flag, 1 here and 0 in onLoadCompleted.
        if (updateMediaPeriodState(index, periodKey)) {
            EventDispatcher3 eventDispatcher = this.mediaEventDispatcher;
            eventDispatcher.dispatch(new LoadEventNotifier(eventDispatcher, loadDetails, adjustLoadEventInfo(loadSpan, periodKey), 1));
        }
    }

    @Override // unnamed.MediaEventListener
    public final void onLoadCompleted(int index, PeriodKey periodKey, LoadDetails loadDetails, LoadSpan loadSpan) {
        if (updateMediaPeriodState(index, periodKey)) {
            EventDispatcher3 eventDispatcher = this.mediaEventDispatcher;
            eventDispatcher.dispatch(new LoadEventNotifier(eventDispatcher, loadDetails, adjustLoadEventInfo(loadSpan, periodKey), 0));
        }
    }
}
