package unnamed;

import android.content.Context;

/**
 * SoLoader recovery strategy that checks the base APK still exists; a stand-in that never
 * recovers, as no native libraries are unpacked on this JVM.
 */
public final class ContextRecovery implements SoRecoveryStrategy {
    public ContextRecovery(int flags, Context context, SoSourceSet sourceDirs) {
    }

    @Override
    public boolean recover(UnsatisfiedLinkError error, RecoveryStep[] failedSteps) {
        return false;
    }
}
