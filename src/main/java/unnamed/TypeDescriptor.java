package unnamed;

import java.util.List;

/** A property type, as the legacy records name it. */
public final class TypeDescriptor extends TypeProvider {
    public TypeDescriptor(Class type, boolean nullable, List arguments) {
        super(type, nullable, arguments);
    }
}
