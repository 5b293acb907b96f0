/*
 * Ties an owner scope's validity to a held node: the scope counts as valid only while that node
 * reports itself attached.
 */
package unnamed;

public final class NodeOwnerScope implements OwnerScope {
    public static final NodeFactory FACTORY = new NodeFactory(26);
    public final NodeHolder node;

    public NodeOwnerScope(NodeHolder nodeHolder) {
        this.node = nodeHolder;
    }

    @Override
    public final boolean isValidOwnerScope() {
        return this.node.getNode().isAttached();
    }
}
