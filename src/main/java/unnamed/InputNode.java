package unnamed;

/** A node of a snapshot to convert. */
public interface InputNode {
    Descriptor getDescriptor();

    int getState();

    int getKind();

    int getNodeId();

    /** What the node is; its name is written to the message. */
    interface Descriptor {
        String getName();
    }
}
