package unnamed;

import java.util.List;

/** A property's type: class, nullability and type arguments. */
public class TypeProvider {
    public final Class type;
    public final boolean nullable;
    public final List arguments;

    public TypeProvider(Class type, boolean nullable, List arguments) {
        this.type = type;
        this.nullable = nullable;
        this.arguments = arguments;
    }
}
