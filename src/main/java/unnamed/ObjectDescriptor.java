/*
 * Groups a record type's class, its class annotations as references, its property descriptors and
 * its pending requests, all fixed at construction.
 */
package unnamed;

/** A record's introspection data: its class, class annotations and properties. */
public class ObjectDescriptor {
    public final Class type;
    public final ClassReference[] annotations;
    public final PropertyDescriptor[] properties;
    public final PendingRequest[] pending;

    public ObjectDescriptor(Class type, ClassReference[] annotations, PropertyDescriptor[] properties, PendingRequest[] pending) {
        this.type = type;
        this.annotations = annotations;
        this.properties = properties;
        this.pending = pending;
    }
}
