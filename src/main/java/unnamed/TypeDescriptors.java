/*
 * Keeps shared TypeDescriptor constants for non-null Boolean and Float; of builds a fresh
 * descriptor on each call instead of reusing them.
 */
package unnamed;

import java.util.List;

/** Property types of the legacy file-system records. */
public final class TypeDescriptors {
    public static final TypeDescriptor booleanType = new TypeDescriptor(Boolean.class, false, null);
    public static final TypeDescriptor FLOAT = new TypeDescriptor(Float.class, false, null);

    public static TypeDescriptor of(Class type, boolean nullable, List arguments) {
        return new TypeDescriptor(type, nullable, arguments);
    }
}
