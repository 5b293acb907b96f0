// Stand-in for CameraX's Logger (camera-core): debug lines go to logcat.
package androidx.camera.core;

import android.util.Log;

public final class Logger {
    /**
     * These log without any check; CameraX's Logger first checks that the tag's level is enabled.
     */
    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void w(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    public static void e(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static boolean isDebugEnabled(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static boolean isWarnEnabled(String tag) {
        return Log.isLoggable(tag, Log.WARN);
    }

    public static boolean isErrorEnabled(String tag) {
        return Log.isLoggable(tag, Log.ERROR);
    }
}
