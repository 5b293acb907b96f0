package unnamed;

/** A snapshot to convert: its id and nodes. */
public interface SnapshotInput {
    int getSnapshotId();

    Iterable<? extends InputNode> getNodes();
}
