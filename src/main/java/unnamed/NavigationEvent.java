/*
 * One React Native view event class covering three kinds, chosen by the kind field: drawer state,
 * detent change and page selection, as the event names show. Each kind picks its own event name,
 * payload and coalescing rule. Page selection builds its payload inside dispatch rather than
 * getEventData.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class NavigationEvent extends ViewEvent {
    public final int kind;   // 0=DrawerStateChanged, 1=DetentChanged, 2=PageSelected
    public final int value;

    /**
     * The two-argument form always creates kind 2 and uses the ViewEvent constructor that takes
     * only a view id.
     */
    public NavigationEvent(int viewId, int detentIndex) {
        super(viewId);
        this.kind = 2;
        this.value = detentIndex;
    }

    public NavigationEvent(int viewId, int surfaceId, int detentIndex, int kind) {
        super(viewId, surfaceId);
        this.kind = kind;
        this.value = detentIndex;
    }

    public boolean canCoalesce() {
        // Kinds 1 and 2 are never coalesced; kind 0 and any other value defer to ViewEvent.
        switch (kind) {
            case 1: return false;
            case 2: return false;
            default: return super.canCoalesce();
        }
    }

    public WritableMap getEventData() {
        int kind = this.kind;
        int value = this.value;
        switch (kind) {
            case 0: {
                WritableMap data = Arguments.createMap();
                data.putInt("drawerState", value);
                return data;
            }
            case 1: {
                WritableMap data = Arguments.createMap();
                data.putInt("index", value);
                return data;
            }
            // Kind 2 and any unknown kind fall back to ViewEvent's payload; kind 2 supplies its
            // own map in dispatch instead.
            default: return super.getEventData();
        }
    }

    public void dispatch(RCTEventEmitter emitter) {
        switch (kind) {
            case 2: {
                // A null emitter fails here with a NullPointerException before anything is sent.
                emitter.getClass();
                // Sends a position map straight to the emitter under the view tag and the compat
                // event name; other kinds use the base dispatch.
                int viewTag = getViewTag();
                String eventName = internal_getEventNameCompat();
                WritableMap data = Arguments.createMap();
                data.putInt("position", value);
                emitter.receiveEvent(viewTag, eventName, data);
                return;
            }
            default:
                super.dispatch(emitter);
                return;
        }
    }

    public final String getEventName() {
        switch (kind) {
            case 0: return "topDrawerStateChanged";
            case 1: return "topDetentChanged";
            // Any kind other than 0 or 1 maps to the page-selected name.
            default: return "topPageSelected";
        }
    }
}
