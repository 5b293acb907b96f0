package unnamed;

/** A type that wraps no other (lazy or flexible) type. */
public abstract class UnwrappedTypeNode extends TypeNode {
    @Override
    public UnwrappedTypeNode unwrap() {
        return this;
    }
}
