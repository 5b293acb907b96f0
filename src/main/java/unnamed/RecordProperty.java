/*
 * Passes name, annotations, type, index and accessor unchanged to PropertyDescriptor's
 * constructor, adding no state or behaviour.
 */
package unnamed;

/** A legacy record's property. */
public final class RecordProperty extends PropertyDescriptor {
    public RecordProperty(String name, AnnotationSpec[] annotations, TypeDescriptor type, int index, PropertyAccessor accessor) {
        super(name, annotations, type, index, accessor);
    }
}
