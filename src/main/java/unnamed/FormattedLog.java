/*
 * Logs to logcat: warn uses Log.w and the rest use verbose Log.v, and the class-based methods tag
 * with the source class's simple name.
 */
package unnamed;

import android.util.Log;

/** Formatted logging to logcat. */
public final class FormattedLog {
    /**
     * A format needing more than one argument throws MissingFormatArgumentException.
     */
    public static void warn(String tag, String format, Object arg) {
        Log.w(tag, String.format(format, arg));
    }

    public static void logMessage(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logFormat(String format, Class<?> source, Object arg) {
        Log.v(source.getSimpleName(), String.format(format, arg));
    }

    public static void logClassFormat(Class<?> source, String format, Object first, Object second) {
        Log.v(source.getSimpleName(), String.format(format, first, second));
    }
}
