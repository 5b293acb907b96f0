// Stand-in for React Native's EventDispatcherImpl: hands each event to the registered JS event
// emitter at once (React Native batches them per frame), then disposes of it.
package com.facebook.react.uimanager.events;

import unnamed.ViewEvent;

public class EventDispatcherImpl implements EventDispatcher {
    private RCTEventEmitter eventEmitter;

    public void registerEventEmitter(int uiManagerType, RCTEventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }

    @Override
    public void dispatchEvent(ViewEvent event) {
        if (eventEmitter != null) {
            event.dispatch(eventEmitter);
        }
        event.dispose();
    }
}
