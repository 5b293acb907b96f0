/*
 * Keeps shared TypeProvider constants: non-null Boolean, String, Double and Integer, plus nullable
 * String and Long. EXISTS and IS_DIRECTORY are the same object as booleanType, and typeOf and
 * simple make new instances on each call.
 */
package unnamed;

import java.util.List;

/** Property types of the file-system records. */
public final class TypeReferences {
    public static final TypeProvider booleanType = new TypeProvider(Boolean.class, false, null);
    public static final TypeProvider optionalStringType = new TypeProvider(String.class, true, null);
    public static final TypeProvider optionalLongType = new TypeProvider(Long.class, true, null);
    public static final TypeProvider stringType = new TypeProvider(String.class, false, null);
    public static final TypeProvider doubleType = new TypeProvider(Double.class, false, null);
    /**
     * stringType, and booleanType for the two aliases below, must stay declared above the fields
     * that use them: static fields initialize in text order, so declaring them later would leave
     * null in these fields.
     */
    public static final TypeArgument elementType = new TypeArgument(stringType);
    public static final TypeProvider EXISTS = booleanType;
    public static final TypeProvider IS_DIRECTORY = booleanType;
    public static final TypeProvider intType = new TypeProvider(Integer.class, false, null);

    public static TypeProvider typeOf(Class type, boolean nullable, List arguments) {
        return new TypeProvider(type, nullable, arguments);
    }

    /** A type argument of the given type. */
    public static TypeArgument simple(Class type, boolean nullable, List arguments) {
        return new TypeArgument(typeOf(type, nullable, arguments));
    }
}
