package unnamed;

/**
 * SoLoader recovery strategy that waits for SoLoader's async start; a stand-in that never
 * recovers, as no native libraries are unpacked on this JVM.
 */
public final class ExternalRecovery implements SoRecoveryStrategy {
    public ExternalRecovery() {
    }

    @Override
    public boolean recover(UnsatisfiedLinkError error, RecoveryStep[] failedSteps) {
        return false;
    }
}
