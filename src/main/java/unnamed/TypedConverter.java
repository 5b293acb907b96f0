package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** The type a converter produces; for a record, its class and its introspection data. */
public final class TypedConverter {
    public final RecordClass recordType;

    /** What turns a JS value into this type, where one is given. */
    public final Object converter;

    public TypedConverter(Class type) {
        this.recordType = new RecordClass(type);
        this.converter = null;
    }

    public TypedConverter(KTypeWrapper type, Object converter) {
        this.recordType = new RecordClass(type.type.type);
        this.converter = converter;
    }

    @Override
    public String toString() {
        return recordType.qualifiedName();
    }

    public static final class RecordClass {
        public final Class javaClass;

        RecordClass(Class javaClass) {
            this.javaClass = javaClass;
        }

        /** The record's generated descriptor, a static introspectionData() on the class, or null. */
        public ObjectDescriptor introspectionData() {
            try {
                Method method = javaClass.getMethod("introspectionData");
                return (ObjectDescriptor) method.invoke(null);
            } catch (NoSuchMethodException e) {
                return null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
        }

        public String qualifiedName() {
            return javaClass.getName();
        }
    }
}
