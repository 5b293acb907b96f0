/*
 * Describes a class whose container, name and storage are fixed at construction, while modality,
 * visibility, type parameters and type constructor are assigned later and supertypes are added to
 * its list.
 */
package unnamed;

import java.util.ArrayList;

/** A class descriptor whose parts are set after it is made. */
public final class MutableTypeClass {
    public final EmptyPackageFragment container;
    public final IdentifierName name;
    public final LockedStorage storage;
    public ModalityKind modality;
    public AccessLevel visibility;
    public ArrayList typeParameters;
    public final ArrayList supertypes = new ArrayList();
    public ClassTypeConstructor typeConstructor;

    public MutableTypeClass(EmptyPackageFragment container, IdentifierName name, LockedStorage storage) {
        this.container = container;
        this.name = name;
        this.storage = storage;
    }

    public IdentifierName getName() {
        return this.name;
    }

    /**
     * Reads typeConstructor at call time, so that field must be assigned before this is called.
     */
    public SimpleTypeNode defaultType() {
        return new SimpleTypeNode(this.typeConstructor, false);
    }

    @Override
    public String toString() {
        return this.name.toString();
    }
}
