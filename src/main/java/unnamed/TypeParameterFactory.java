package unnamed;

/** Makes type parameters. */
public final class TypeParameterFactory {
    // The default bound, Any?, needs no supertype of its own here.
    public static TypeParameterDeclaration createWithDefaultBound(Object container, VarianceKind variance, IdentifierName name, int index, LockedStorage storage) {
        return new TypeParameterDeclaration(container, variance, name, index, storage);
    }
}
