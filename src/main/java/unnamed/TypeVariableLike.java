package unnamed;

/** A type that acts as a type variable and can be refined to a replacement. */
public interface TypeVariableLike {
    boolean hasRecursiveDelegate();

    UnwrappedTypeNode refine(TypeNode replacement);
}
