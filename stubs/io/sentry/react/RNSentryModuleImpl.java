// Stand-in for Sentry's React Native module: the logger and device info its screenshots use.
package io.sentry.react;

import io.sentry.android.core.BuildInfoProvider;

public final class RNSentryModuleImpl {
    public static final String logger = "RNSentry";
    public static final BuildInfoProvider buildInfo = new BuildInfoProvider();
}
