package unnamed;

import java.util.Map;

/** An annotation on a record or property: its class and arguments. */
public class ClassReference {
    public final Class annotationClass;
    public final Map arguments;

    public ClassReference(Class annotationClass, Map arguments) {
        this.annotationClass = annotationClass;
        this.arguments = arguments;
    }
}
