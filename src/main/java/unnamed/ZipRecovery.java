package unnamed;

import android.content.Context;

/**
 * SoLoader recovery strategy that unpacks the libraries kept outside backups again; a stand-in
 * that never recovers, as no native libraries are unpacked on this JVM.
 */
public final class ZipRecovery implements SoRecoveryStrategy {
    public ZipRecovery(Context context) {
    }

    @Override
    public boolean recover(UnsatisfiedLinkError error, RecoveryStep[] failedSteps) {
        return false;
    }
}
