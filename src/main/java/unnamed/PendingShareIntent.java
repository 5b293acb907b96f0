package unnamed;

import android.content.Intent;

/** The intent the app was last started or resumed with, for the sharing module to read. */
public final class PendingShareIntent {
    public static Intent intent;
}
