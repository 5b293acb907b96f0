package unnamed;

/**
 * Reads and writes a record's properties by index. Generated accessors implement one of the two
 * name pairs; each pair falls back to the other.
 */
public interface PropertyAccessor {
    default void set(int index, Object target, Object value) {
        setProperty(index, target, value);
    }

    default Object get(int index, Object target) {
        return getProperty(index, target);
    }

    default void setProperty(int index, Object target, Object value) {
        set(index, target, value);
    }

    default Object getProperty(int index, Object target) {
        return get(index, target);
    }
}
