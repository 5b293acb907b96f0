/*
 * Converts between the platform Notification.BubbleMetadata and BubbleConfig in both directions.
 * Auto-expand and notification suppression travel as bits 1 and 2 of flags. A height resource id,
 * when present, replaces an explicit desired height. Either direction returns null when given null
 * or a value without a pending intent.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;

import androidx.core.graphics.drawable.IconCompat;

public abstract class BubbleMetadataConverter {
    public static BubbleConfig fromBubbleMetadata(Notification.BubbleMetadata bubbleMetadata) {
        int desiredHeightResId;
        if (bubbleMetadata == null || bubbleMetadata.getIntent() == null) {
            return null;
        }
        PendingIntent intent = bubbleMetadata.getIntent();
        Icon icon = bubbleMetadata.getIcon();
        PorterDuff.Mode mode = IconCompat.DEFAULT_TINT_MODE;
        IconCompat iconCompat = IconConverter.fromIcon(icon);
        if (intent != null) {
            int autoExpandBubble = bubbleMetadata.getAutoExpandBubble() ? 1 : 0;
            PendingIntent deleteIntent = bubbleMetadata.getDeleteIntent();
            // Bit 1 holds auto-expand and bit 2 holds suppression. Auto-expand alone gives 1 & -3
            // = 1, suppression alone gives 0 | 2 = 2, and both give 3.
            int flags = bubbleMetadata.isNotificationSuppressed() ? autoExpandBubble | 2 : autoExpandBubble & (-3);
            int desiredHeight = bubbleMetadata.getDesiredHeight();
            // A nonzero height is clamped at zero, so -5 becomes 0.
            if (desiredHeight != 0) {
                desiredHeight = Math.max(bubbleMetadata.getDesiredHeight(), 0);
            }
            // A nonzero resource id wins and zeroes the height, so the config never carries both
            // values.
            if (bubbleMetadata.getDesiredHeightResId() != 0) {
                desiredHeightResId = bubbleMetadata.getDesiredHeightResId();
                desiredHeight = 0;
            } else {
                desiredHeightResId = 0;
            }
            BubbleConfig bubbleConfig = new BubbleConfig();
            bubbleConfig.intent = intent;
            bubbleConfig.icon = iconCompat;
            bubbleConfig.desiredHeight = desiredHeight;
            bubbleConfig.desiredHeightResId = desiredHeightResId;
            bubbleConfig.deleteIntent = deleteIntent;
            bubbleConfig.shortcutId = null;
            bubbleConfig.flags = flags;
            return bubbleConfig;
        }
        Diagnostics.report("Bubble requires non-null pending intent");
        return null;
    }

    public static Notification.BubbleMetadata toBubbleMetadata(BubbleConfig bubbleConfig) {
        if (bubbleConfig != null && bubbleConfig.intent != null) {
            // Requires a non-null icon, since the icon is converted without a check. The flag bits
            // are unpacked in the reverse way: bit 1 becomes auto-expand and bit 2 becomes
            // suppression.
            Notification.BubbleMetadata.Builder builder = new Notification.BubbleMetadata.Builder().setIcon(bubbleConfig.icon.toIcon(null)).setIntent(bubbleConfig.intent).setDeleteIntent(bubbleConfig.deleteIntent).setAutoExpandBubble((bubbleConfig.flags & 1) != 0).setSuppressNotification((bubbleConfig.flags & 2) != 0);
            int desiredHeight = bubbleConfig.desiredHeight;
            // Zero means unset, so the builder is only given nonzero height values.
            if (desiredHeight != 0) {
                builder.setDesiredHeight(desiredHeight);
            }
            int desiredHeightResId = bubbleConfig.desiredHeightResId;
            if (desiredHeightResId != 0) {
                builder.setDesiredHeightResId(desiredHeightResId);
            }
            return builder.build();
        }
        return null;
    }
}
