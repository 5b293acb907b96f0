package unnamed;

/** A node that a visitor visits (see CharNode). */
public abstract class AbstractNode {
    public abstract void accept(AccountInfoCallback visitor);
}
