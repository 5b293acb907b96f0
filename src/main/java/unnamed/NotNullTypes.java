package unnamed;

/** Definitely-not-null types. */
public final class NotNullTypes {
    // A type parameter's type becomes "T & Any"; another nullable type loses its "?"; the rest
    // are already not null.
    public static UnwrappedTypeNode makeNotNull(UnwrappedTypeNode type, boolean nullable) {
        if (type instanceof AnyIntersectionType || !(type instanceof SimpleTypeNode)) {
            return type;
        }
        SimpleTypeNode simple = (SimpleTypeNode) type;
        if (simple.getTypeConstructor().getDeclaration() instanceof TypeParameterDeclaration) {
            return new AnyIntersectionType(simple.makeNullableAs(false), nullable);
        }
        return simple.makeNullableAs(false);
    }
}
