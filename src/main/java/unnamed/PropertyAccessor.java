package unnamed;

/**
 * Reads and writes a record's properties by index. Generated accessors implement one of the four
 * name pairs; each pair falls back to the next, round to the one implemented.
 */
public interface PropertyAccessor {
    default void set(int index, Object target, Object value) {
        setProperty(index, target, value);
    }

    default Object get(int index, Object target) {
        return getProperty(index, target);
    }

    default void setProperty(int index, Object target, Object value) {
        setField(index, target, value);
    }

    default Object getProperty(int index, Object target) {
        return getField(index, target);
    }

    default void setField(int index, Object target, Object value) {
        setValue(index, target, value);
    }

    default Object getField(int index, Object target) {
        return getValue(index, target);
    }

    default void setValue(int index, Object target, Object value) {
        set(index, target, value);
    }

    default Object getValue(int index, Object target) {
        return get(index, target);
    }
}
