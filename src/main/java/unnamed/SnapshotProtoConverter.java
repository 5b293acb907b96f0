/*
 * Copies an input snapshot into a SnapshotProto. It takes the snapshot id, then adds one output
 * node per input node in iteration order, each carrying the name from the node's descriptor plus
 * its state, kind and node id. Every write goes through a builder's instance, so ensureMutable is
 * called before each setter.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class SnapshotProtoConverter {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    Charset.forName("UTF-8");
  }

  public static SnapshotProto convertSnapshot(SnapshotInput snapshot) {
    ProtoBuilder snapshotBuilder = SnapshotProto.newBuilder();
    int snapshotId = snapshot.getSnapshotId();
    // ensureMutable must come before each direct write to builder.instance; without it the setter
    // could change an instance that has already been built.
    snapshotBuilder.ensureMutable();
    SnapshotProto.setSnapshotId((SnapshotProto) snapshotBuilder.instance, snapshotId);
    for (InputNode node : (Iterable<InputNode>) snapshot.getNodes()) {
      ProtoBuilder builder = OutputNode.newBuilder();
      String name = node.getDescriptor().getName();
      builder.ensureMutable();
      OutputNode.setName((OutputNode) builder.instance, name);
      int state = node.getState();
      builder.ensureMutable();
      OutputNode.setState((OutputNode) builder.instance, state);
      int kind = node.getKind();
      builder.ensureMutable();
      OutputNode.setKind((OutputNode) builder.instance, kind);
      int nodeId = node.getNodeId();
      builder.ensureMutable();
      OutputNode.setNodeId((OutputNode) builder.instance, nodeId);
      // Each node is built in full before it is appended, so the snapshot holds finished
      // OutputNode values.
      OutputNode outputNode = (OutputNode) builder.build();
      snapshotBuilder.ensureMutable();
      SnapshotProto.addNode((SnapshotProto) snapshotBuilder.instance, outputNode);
    }
    return (SnapshotProto) snapshotBuilder.build();
  }
}
