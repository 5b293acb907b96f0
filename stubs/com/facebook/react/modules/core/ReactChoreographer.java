// Stand-in for React Native's ReactChoreographer: posts frame callbacks to the platform
// Choreographer (React Native orders them by type within a frame).
package com.facebook.react.modules.core;

import android.view.Choreographer;

import unnamed.FrameCallbackType;

public final class ReactChoreographer {
    private static final ReactChoreographer INSTANCE = new ReactChoreographer();

    public static ReactChoreographer getInstance() {
        return INSTANCE;
    }

    public void postFrameCallback(FrameCallbackType type, Choreographer.FrameCallback callback) {
        Choreographer.getInstance().postFrameCallback(callback);
    }
}
