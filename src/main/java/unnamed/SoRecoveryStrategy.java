package unnamed;

/** A way to recover from a native library that failed to load (SoLoader's RecoveryStrategy). */
public interface SoRecoveryStrategy {
    /** True if loading is worth trying again; may replace the failed steps in place. */
    boolean recover(UnsatisfiedLinkError error, RecoveryStep[] failedSteps);
}
