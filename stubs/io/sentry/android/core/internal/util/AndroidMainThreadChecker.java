// Stand-in for Sentry's AndroidMainThreadChecker.
package io.sentry.android.core.internal.util;

import android.os.Looper;

/**
 * Reports whether the calling thread runs the main looper.
 */
public final class AndroidMainThreadChecker {
    private static final AndroidMainThreadChecker instance = new AndroidMainThreadChecker();

    public static AndroidMainThreadChecker getInstance() {
        return instance;
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }
}
