// Stand-in for React Native's JavaScriptTimerExecutor: the JS side that runs timers by id.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.WritableArray;

public interface JavaScriptTimerExecutor {
    void callTimers(WritableArray timerIds);
}
