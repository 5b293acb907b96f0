// Stand-in for Sentry's ScreenshotUtils: draws an activity's window into a bitmap and packs it as
// PNG (the screenshot attached to an error report).
package io.sentry.android.core.internal.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import io.sentry.android.core.BuildInfoProvider;

import java.io.ByteArrayOutputStream;

public final class ScreenshotUtils {
    /** Null when the activity is gone or its window has no size; drawn on the main thread only. */
    public static Bitmap captureScreenshot(Activity activity, AndroidMainThreadChecker checker, String logger, BuildInfoProvider buildInfo) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
            Log.d(logger, "Activity isn't valid, not taking screenshot.");
            return null;
        }
        View view = activity.getWindow().getDecorView().getRootView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            Log.d(logger, "View's width and height is zeroed, not taking screenshot.");
            return null;
        }
        if (!checker.isMainThread()) {
            Log.d(logger, "Screenshots are taken on the main thread only.");
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static byte[] compressBitmapToPng(Bitmap bitmap, String logger) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
        bitmap.recycle();
        return out.size() == 0 ? null : out.toByteArray();
    }
}
