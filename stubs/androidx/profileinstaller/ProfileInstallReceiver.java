// Stand-in for androidx.profileinstaller's ProfileInstallReceiver: the broadcast receiver whose result
// code a profile installation sets. No ART profile is installed here.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;

public abstract class ProfileInstallReceiver extends BroadcastReceiver {
}
