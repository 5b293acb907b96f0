// Stand-in for React Native's EventDispatcher: takes the events that views send to JS.
package com.facebook.react.uimanager.events;

import unnamed.ViewEvent;

public interface EventDispatcher {
    void dispatchEvent(ViewEvent event);
}
