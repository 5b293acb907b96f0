package unnamed;

/**
 * SoLoader recovery strategy that unpacks the libraries again; a stand-in that never recovers, as
 * no native libraries are unpacked on this JVM.
 */
public final class ExtractRecovery implements SoRecoveryStrategy {
    public ExtractRecovery(int flags) {
    }

    @Override
    public boolean recover(UnsatisfiedLinkError error, RecoveryStep[] failedSteps) {
        return false;
    }
}
