package unnamed;

/** An annotation on a legacy record or property. */
public final class AnnotationSpec extends ClassReference {
    public AnnotationSpec(Class annotationClass, EmptyArgs arguments) {
        super(annotationClass, arguments);
    }
}
