/*
 * Provides serialization metadata and indexed field access for BadgedBoxProps. The static block
 * builds a single ObjectDescriptor that carries the RecordMarker class annotation and one property
 * entry. It registers this class's own instance on that entry, so reads and writes made through
 * the descriptor come back to getField and setField by index.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.BadgedBoxProps;

import java.util.List;
import java.util.Map;

/**
 * Accessor for BadgedBoxProps with one property at index 0, "modifiers". Any other index goes to
 * Failures.fail.
 */
public final class BadgedBoxPropsSerializer implements PropertyAccessor {
    public static final ObjectDescriptor descriptor;

    @Override
    public final void setField(int index, Object target, Object value) {
        if (index == 0) {
            // A value that is not a List fails this cast with ClassCastException, while null
            // passes and is stored as is.
            List list = (List) value;
            ((BadgedBoxProps) target).getClass();
            ((BadgedBoxProps) target).modifiers = list;
            return;
        }
        Failures.fail(String.valueOf(index));
    }

    static {
        BadgedBoxPropsSerializer serializer = new BadgedBoxPropsSerializer();
        EmptyCollections emptyCollections = EmptyCollections.instance;
        ClassReference[] annotations = {new ClassReference(RecordMarker.class, emptyCollections)};
        ClassReference[] noAnnotations = EmptyAnnotations.NONE;
        TypeArgument[] mapArguments = {TypeReferences.elementType, TypeReferences.simple(Dynamic.class, false, null)};
        // The property entry pairs the name with index 0, which must agree with the index tested
        // in setField and getField. Its type is a List of Map whose two arguments are the element
        // type reference and Dynamic.
        descriptor = new ObjectDescriptor(BadgedBoxProps.class, annotations, new PropertyDescriptor[]{new PropertyDescriptor("modifiers", noAnnotations, TypeReferences.typeOf(List.class, false, ListFactory.of(new TypeArgument[]{TypeReferences.simple(Map.class, false, ListFactory.of(mapArguments))})), 0, serializer)}, new PendingRequest[]{new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20)});
    }

    @Override
    public final Object getField(int index, Object target) {
        if (index == 0) {
            ((BadgedBoxProps) target).getClass();
            return ((BadgedBoxProps) target).getModifiers();
        }
        Failures.fail(String.valueOf(index));
        // Reached only if fail returns normally.
        return null;
    }
}
