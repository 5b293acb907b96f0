/*
 * Builds one shared class descriptor when the class loads. The descriptor is abstract with default
 * visibility, lives in an empty package fragment of the error module, and is named after
 * BuiltinNames.CLASS_ID. It has a single type parameter T with in-variance and a default bound,
 * and is stored in typeParameterClass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class TypeParameterSetup {
    public static final MutableTypeClass typeParameterClass;

    static {
        ErrorModules modules = ErrorModules.INSTANCE;
        ModuleNode module = ErrorModules.MODULE;
        PackageName packageName = BuiltinNames.PACKAGE_NAME;
        EmptyPackageFragment fragment = new EmptyPackageFragment(module, packageName, 0);
        DeclarationKind kind = DeclarationKind.CLASS;
        IdentifierName className = BuiltinNames.CLASS_ID.fqName.shortName();
        // NO_LOCKS storage is shared by the descriptor and its type parameter.
        NoLockStorage storage = LockedStorage.NO_LOCKS;
        MutableTypeClass descriptor = new MutableTypeClass(fragment, className, storage);
        descriptor.modality = ModalityKind.ABSTRACT;
        AccessLevel visibility = VisibilityValues.DEFAULT_VISIBILITY;
        descriptor.visibility = visibility;
        List parameters = kotlin.collections.CollectionsKt.listOf(TypeParameterFactory.createWithDefaultBound(descriptor,
                VarianceKind.IN_VARIANCE, IdentifierName.identifier("T"), 0, storage));
        // Type parameters can be set only once. The type constructor is built immediately
        // afterwards from them, the supertypes and the descriptor's own storage, so it sees the
        // final list. A second attempt is reported as an illegal state.
        if (descriptor.typeParameters == null) {
            ArrayList typeParameters = descriptor.typeParameters = new ArrayList<>(parameters);
            ArrayList supertypes = descriptor.supertypes;
            LockedStorage ownStorage = descriptor.storage;
            descriptor.typeConstructor = new ClassTypeConstructor(descriptor, typeParameters, supertypes, ownStorage);
            // The member set is empty, so this loop assigns no owner types.
            Set members = Collections.EMPTY_SET;
            Iterator iterator = members.iterator();
            while (iterator.hasNext()) {
                ((ClassMember) iterator.next()).ownerType = descriptor.defaultType();
            }
            typeParameterClass = descriptor;
        } else {
            Failures.illegalState(descriptor.getName(), "Type parameters are already set for ");
            throw null;
        }
    }
}
