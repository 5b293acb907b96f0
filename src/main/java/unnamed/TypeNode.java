package unnamed;

/** A type of the type model. */
public abstract class TypeNode {
    public abstract ClassTypeConstructor getTypeConstructor();

    public abstract UnwrappedTypeNode unwrap();
}
