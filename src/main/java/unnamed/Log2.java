package unnamed;

import android.util.Log;

/** Formatted logging to logcat. */
public final class Log2 {
    public static void warn(String tag, String format, Object arg) {
        Log.w(tag, String.format(format, arg));
    }
}
