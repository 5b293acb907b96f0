package unnamed;

/** A property without annotations. */
public final class EmptyAnnotations {
    public static final ClassReference[] NONE = new ClassReference[0];
}
