/*
 * Static one-call wrappers over Android and java.time APIs. They cover looking up and creating a
 * notification channel under one fixed channel id, getting the sRGB color space, parsing ISO
 * date-time text into a LocalDate, clipping a canvas outside a rectangle, and turning on
 * unbuffered-IO detection on a StrictMode builder. The methods keep no state and need no call
 * order.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.os.StrictMode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public abstract class AndroidApiHelpers {
    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /**
     * ISO_DATE_TIME requires a time part, so date-only text throws DateTimeParseException; any
     * time and offset in the text are dropped from the result.
     */
    public static LocalDate parseDateToLocal(CharSequence dateString) {
        return LocalDate.parse(dateString, DateTimeFormatter.ISO_DATE_TIME);
    }

    public static LocalDate parseLocalDate(String dateString) {
        return LocalDate.parse(dateString, DateTimeFormatter.ISO_DATE_TIME);
    }

    public static void clipCanvasOutRect(Canvas canvas, RectF outRect) {
        canvas.clipOutRect(outRect);
    }

    public static void allowUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
