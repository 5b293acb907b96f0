/*
 * Holds a type constructor's declaration, parameters, supertypes and storage, each set once by the
 * constructor.
 */
package unnamed;

import java.util.List;

/** The constructor of a type: its declaration, parameters and supertypes. */
public final class ClassTypeConstructor {
    public final Object declaration;
    public final List parameters;
    public final List supertypes;
    public final LockedStorage storage;

    public ClassTypeConstructor(Object declaration, List parameters, List supertypes, LockedStorage storage) {
        this.declaration = declaration;
        this.parameters = parameters;
        this.supertypes = supertypes;
        this.storage = storage;
    }

    /**
     * Returns the same object as the public declaration field.
     */
    public Object getDeclaration() {
        return this.declaration;
    }
}
