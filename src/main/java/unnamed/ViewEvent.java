package unnamed;

import android.os.SystemClock;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * React Native's view event (Event): one event of a view for JS, sent through an EventDispatcher to
 * the JS event emitter under its name and with its data.
 */
public abstract class ViewEvent {
    private int surfaceId = -1;
    private int viewTag;
    private long timestampMs;

    protected ViewEvent() {
    }

    protected ViewEvent(int viewTag) {
        init(-1, viewTag, SystemClock.uptimeMillis());
    }

    protected ViewEvent(int surfaceId, int viewTag) {
        init(surfaceId, viewTag, SystemClock.uptimeMillis());
    }

    /** Pooled events are initialised again each time they are taken from their pool. */
    protected void init(int surfaceId, int viewTag, long timestampMs) {
        this.surfaceId = surfaceId;
        this.viewTag = viewTag;
        this.timestampMs = timestampMs;
    }

    public final int getViewTag() {
        return viewTag;
    }

    public abstract String getEventName();

    public String internal_getEventNameCompat() {
        return getEventName();
    }

    /** Whether a later event of the same view and name may replace this one before it is sent. */
    public boolean canCoalesce() {
        return true;
    }

    public WritableMap getEventData() {
        return null;
    }

    public void dispatch(RCTEventEmitter emitter) {
        emitter.receiveEvent(getViewTag(), internal_getEventNameCompat(), getEventData());
    }

    /** Called once the event is sent; pooled events go back to their pool. */
    public void dispose() {
    }
}
