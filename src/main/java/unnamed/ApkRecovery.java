package unnamed;

/**
 * SoLoader recovery strategy that checks the APK's on-disk state; a stand-in that never recovers,
 * as no native libraries are unpacked on this JVM.
 */
public final class ApkRecovery implements SoRecoveryStrategy {
    public int version;

    public ApkRecovery(int flags, byte mode) {
    }

    @Override
    public boolean recover(UnsatisfiedLinkError error, RecoveryStep[] failedSteps) {
        return false;
    }
}
