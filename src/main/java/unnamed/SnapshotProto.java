/*
 * Holds a snapshot id and the nodes added to it, both set through static methods that take the
 * message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Snapshot message: a snapshot id and its nodes. */
public final class SnapshotProto extends ProtoMessage {
    private int snapshotId;
    private final List<OutputNode> nodes = new ArrayList<>();

    /**
     * A builder over a new, empty message.
     */
    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new SnapshotProto());
    }

    public static void setSnapshotId(SnapshotProto message, int snapshotId) {
        message.snapshotId = snapshotId;
    }

    public static void addNode(SnapshotProto message, OutputNode node) {
        message.nodes.add(node);
    }

    public int getSnapshotId() {
        return snapshotId;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<OutputNode> getNodes() {
        return nodes;
    }
}
