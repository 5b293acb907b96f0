package unnamed;

/**
 * SoLoader recovery strategy that falls back to the system loader; a stand-in that never recovers,
 * as no native libraries are unpacked on this JVM.
 */
public final class SystemRecovery implements SoRecoveryStrategy {
    public SystemRecovery(int flags) {
    }

    @Override
    public boolean recover(UnsatisfiedLinkError error, RecoveryStep[] failedSteps) {
        return false;
    }
}
