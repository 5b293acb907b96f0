/*
 * Gets the JVM's sun.misc.Unsafe once, by reflection, when the class loads, then reads and writes
 * object fields by raw offset: callers take an offset from objectFieldOffset and pass it to
 * getObject or putObject.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/** Reads and writes an object's fields by their offsets (protobuf's UnsafeUtil). */
public final class MemoryAccess {
    public static final MemoryAccess accessor = new MemoryAccess();
    private static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static long objectFieldOffset(Field field) {
        return UNSAFE.objectFieldOffset(field);
    }

    public Object getObject(long offset, Object target) {
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(Object target, long offset, Object value) {
        UNSAFE.putObject(target, offset, value);
    }
}
