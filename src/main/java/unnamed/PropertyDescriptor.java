/*
 * Describes one record property and reads or writes its value by handing its stored index to a
 * shared PropertyAccessor.
 */
package unnamed;

/** One record property: name, annotations, type, and its index in the accessor. */
public class PropertyDescriptor {
    public final String name;
    public final ClassReference[] annotations;
    public final TypeProvider type;
    public final int index;
    public final PropertyAccessor accessor;

    public PropertyDescriptor(String name, ClassReference[] annotations, TypeProvider type, int index, PropertyAccessor accessor) {
        this.name = name;
        this.annotations = annotations;
        this.type = type;
        this.index = index;
        this.accessor = accessor;
    }

    /**
     * The accessor must override one of its getter pairs, because its default methods only call
     * one another in a cycle.
     */
    public Object get(Object target) {
        return accessor.get(index, target);
    }

    public void set(Object target, Object value) {
        accessor.set(index, target, value);
    }
}
