/*
 * Holds a drawer host that handles view events and a React Native event dispatcher, both fixed at
 * construction.
 */
package unnamed;

import com.facebook.react.uimanager.events.EventDispatcher;

public final class ViewEventDispatcher
        implements ViewEventSink {
    public final DrawerLayoutHost eventHandler;
    public final EventDispatcher dispatcher;

    public ViewEventDispatcher(DrawerLayoutView uIManager, EventDispatcher eventDispatcher) {
        this.eventHandler = uIManager;
        this.dispatcher = eventDispatcher;
    }
}
