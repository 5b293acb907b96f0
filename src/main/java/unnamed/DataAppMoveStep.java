package unnamed;

import android.content.Context;

/** Native libraries loaded from the app's installed APK, whose path changes when the app moves. */
public final class DataAppMoveStep implements RecoveryStep {
    public final String apkPath;

    public DataAppMoveStep(String apkPath) {
        this.apkPath = apkPath;
    }

    /** The same source at the app's current path. */
    public RecoveryStep apply(Context context) {
        return new DataAppMoveStep(context.getApplicationInfo().sourceDir);
    }
}
