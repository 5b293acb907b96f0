/*
 * One node of a snapshot proto message, holding a name, state, kind and node id. newBuilder wraps
 * a new instance in a ProtoBuilder, and the static setters write the given node's fields directly.
 */
package unnamed;

/** One node of a snapshot message. */
public final class OutputNode extends ProtoMessage {
    /**
     * Defaults to the empty string, and the int fields below default to zero.
     */
    private String name = "";
    private int state;
    private int kind;
    private int nodeId;

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new OutputNode());
    }

    public static void setName(OutputNode node, String name) {
        node.name = name;
    }

    public static void setState(OutputNode node, int state) {
        node.state = state;
    }

    public static void setKind(OutputNode node, int kind) {
        node.kind = kind;
    }

    public static void setNodeId(OutputNode node, int nodeId) {
        node.nodeId = nodeId;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public int getKind() {
        return kind;
    }

    public int getNodeId() {
        return nodeId;
    }
}
