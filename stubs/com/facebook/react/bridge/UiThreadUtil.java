// Stand-in for React Native's UiThreadUtil: the main thread's handler.
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtil {
    private static Handler uiThreadHandler;

    public static synchronized Handler getUiThreadHandler() {
        if (uiThreadHandler == null) uiThreadHandler = new Handler(Looper.getMainLooper());
        return uiThreadHandler;
    }
}
