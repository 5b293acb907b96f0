package unnamed;

/** A type argument of a generic property type. */
public final class TypeArgument {
    public final TypeProvider type;

    public TypeArgument(TypeProvider type) {
        this.type = type;
    }
}
