/*
 * Describes one type parameter and gives it a ClassTypeConstructor, built once in the constructor
 * from this declaration, two empty lists and the given storage. defaultType wraps that same
 * constructor in a new SimpleTypeNode with a false flag on each call, and toString shows only the
 * name.
 */
package unnamed;

import java.util.Collections;

/** A type parameter of a class. */
public final class TypeParameterDeclaration {
    public final Object container;
    public final VarianceKind variance;
    public final IdentifierName name;
    public final int index;
    public final ClassTypeConstructor typeConstructor;

    public TypeParameterDeclaration(Object container, VarianceKind variance, IdentifierName name, int index, LockedStorage storage) {
        this.container = container;
        this.variance = variance;
        this.name = name;
        this.index = index;
        this.typeConstructor = new ClassTypeConstructor(this, Collections.emptyList(), Collections.emptyList(), storage);
    }

    public SimpleTypeNode defaultType() {
        return new SimpleTypeNode(this.typeConstructor, false);
    }

    @Override
    public String toString() {
        return this.name.toString();
    }
}
