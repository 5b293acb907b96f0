// Stand-in for Sentry's BuildInfoProvider: the device's API level.
package io.sentry.android.core;

import android.os.Build;

public final class BuildInfoProvider {
    public int getSdkInfoVersion() {
        return Build.VERSION.SDK_INT;
    }
}
