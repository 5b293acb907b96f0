/*
 * A React Native view event for a drawer layout. Kind 1 is named topDrawerClose and any other kind
 * topDrawerOpen, and each carries an empty payload map.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/** React Native's drawer event: closed (kind 1) or opened (kind 2). */
public final class DrawerToggleEvent extends ViewEvent {
    public final int kind;

    public DrawerToggleEvent(int surfaceId, int viewId, int kind) {
        super(surfaceId, viewId);
        this.kind = kind;
    }

    @Override
    public String getEventName() {
        return kind == 1 ? "topDrawerClose" : "topDrawerOpen";
    }

    @Override
    public WritableMap getEventData() {
        return Arguments.createMap();
    }
}
