package unnamed;

/** Compose runtime's StateRecord: one version of a snapshot state's value. */
public abstract class SnapshotRecord {
}
