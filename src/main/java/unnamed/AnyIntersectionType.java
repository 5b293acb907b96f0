/*
 * Represents a simple type intersected with Any. It wraps a delegate type, carries a fixed
 * nullability flag and prints as the delegate followed by " & Any". Substitution and delegate
 * replacement rebuild the wrapper with the same flag, while a request to make it nullable unwraps
 * it.
 */
package unnamed;

public final class AnyIntersectionType extends DelegatingTypeBase implements TypeVariableLike, NotNullMarker {
    public final SimpleTypeNode delegate;
    public final boolean nullable;

    public AnyIntersectionType(SimpleTypeNode delegate, boolean z) {
        this.delegate = delegate;
        this.nullable = z;
    }

    @Override
    public final SimpleTypeNode getDelegate() {
        return this.delegate;
    }

    @Override
    public final boolean hasFlexibleNullability() {
        return false;
    }

    @Override
    public final SimpleTypeNode makeNullableAs(boolean z) {
        // Making it nullable drops the wrapper, because the result is the delegate itself made
        // nullable. A non-null request returns this unchanged.
        if (z) {
            return this.delegate.makeNullableAs(z);
        }
        return this;
    }

    @Override
    public final UnwrappedTypeNode refine(TypeNode replacement) {
        // Throws NullPointerException on a null replacement before unwrapping it. The stored flag
        // is passed on unchanged.
        replacement.getClass();
        return NotNullTypes.makeNotNull(replacement.unwrap(), this.nullable);
    }

    @Override
    public final SimpleTypeNode substitute(SubstitutionContext substitutor) {
        substitutor.getClass();
        return new AnyIntersectionType(this.delegate.substitute(substitutor), this.nullable);
    }

    @Override
    public final DelegatingTypeBase replaceDelegate(SimpleTypeNode delegate) {
        return new AnyIntersectionType(delegate, this.nullable);
    }

    @Override
    public final String toString() {
        return this.delegate + " & Any";
    }

    @Override
    public final boolean hasRecursiveDelegate() {
        TypeNode type = this.delegate;
        type.getTypeConstructor();
        var declaration = type.getTypeConstructor().getDeclaration();
        // True only when the delegate's type constructor is declared by a type parameter, such as
        // a plain T; any other declaration gives false.
        if (declaration instanceof TypeParameterDeclaration) {
            return true;
        } else {
            return false;
        }
    }
}
