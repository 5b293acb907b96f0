package unnamed;

/** A type given by its constructor (a class or a type parameter) and nullability. */
public class SimpleTypeNode extends UnwrappedTypeNode {
    public ClassTypeConstructor constructor;
    public boolean markedNullable;

    protected SimpleTypeNode() {
    }

    public SimpleTypeNode(ClassTypeConstructor constructor, boolean markedNullable) {
        this.constructor = constructor;
        this.markedNullable = markedNullable;
    }

    @Override
    public ClassTypeConstructor getTypeConstructor() {
        return this.constructor;
    }

    public boolean isMarkedNullable() {
        return this.markedNullable;
    }

    public SimpleTypeNode makeNullableAs(boolean nullable) {
        return nullable == this.markedNullable ? this : new SimpleTypeNode(this.constructor, nullable);
    }

    // The context's replacement, or this type when it has none.
    public SimpleTypeNode substitute(SubstitutionContext substitutor) {
        SimpleTypeNode replacement = substitutor.substitute(this);
        return replacement != null ? replacement : this;
    }

    @Override
    public String toString() {
        return getTypeConstructor().getDeclaration() + (isMarkedNullable() ? "?" : "");
    }
}
