/*
 * Tree node holding one mutable character; accept passes the node to the visitor's visit overload.
 */
package unnamed;

public final class CharNode extends AbstractNode {
    public char character;

    @Override
    public final void accept(final AccountInfoCallback classCallback) {
        classCallback.visit(this);
    }
}
