package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/** The shared stream URIs of a SEND / SEND_MULTIPLE intent, by the typed API 33 getters. */
public final class IntentExtras {
    public static Uri getStreamUri(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
    }

    public static ArrayList<Uri> getStreamUris(Intent intent) {
        return intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
    }
}
