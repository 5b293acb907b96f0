package unnamed;

/** A place native libraries are loaded from (SoLoader's SoSource). */
public interface RecoveryStep {
}
