package unnamed;

import android.app.PendingIntent;

import androidx.core.graphics.drawable.IconCompat;

/** A notification bubble's settings: flag bit 1 auto-expands, bit 2 suppresses the notification. */
public final class BubbleConfig {
    public PendingIntent intent;
    public IconCompat icon;
    public int desiredHeight;
    public int desiredHeightResId;
    public PendingIntent deleteIntent;
    public String shortcutId;
    public int flags;
}
