/*
 * Passes a class, its annotations, properties and pending factories unchanged to
 * ObjectDescriptor's constructor, adding no state.
 */
package unnamed;

/** A legacy record's introspection data. */
public final class RecordDescriptor extends ObjectDescriptor {
    public RecordDescriptor(Class type, AnnotationSpec[] annotations, RecordProperty[] properties, IndexedFactory[] pending) {
        super(type, annotations, properties, pending);
    }
}
