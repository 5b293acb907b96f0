/*
 * Describes SpacerProps for an index-based property layer. The static ObjectDescriptor records the
 * single modifiers property with its full generic type and routes access to an instance of this
 * class, whose getValue and setValue serve that property by index.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.SpacerProps;

import java.util.List;
import java.util.Map;

/**
 * Reads and writes SpacerProps fields by index. Only index 0, modifiers, exists, and any other
 * index goes to Failures.fail.
 */
public final class SpacerPropsDescriptor implements PropertyAccessor {
    public static final ObjectDescriptor DESCRIPTOR;

    static {
        // This instance is handed to the modifiers PropertyDescriptor as its accessor, which ties
        // descriptor index 0 to the index-0 branches below.
        SpacerPropsDescriptor spacerPropsDescriptor = new SpacerPropsDescriptor();
        PropertyDescriptor[] propertyDescriptorArr = new PropertyDescriptor[1];
        ClassReference[] classReferenceArr = new ClassReference[1];
        EmptyCollections emptyCollections = EmptyCollections.INSTANCE;
        // getClass() here only forces a null check on the singleton.
        emptyCollections.getClass();
        classReferenceArr[0] = new ClassReference(RecordMarker.class, emptyCollections);
        // modifiers: List<Map<String, Dynamic>>
        propertyDescriptorArr[0] = new PropertyDescriptor("modifiers", EmptyAnnotations.NONE, TypeReferences.typeOf(List.class, false, ListFactory.of(new TypeArgument[]{TypeReferences.simple(Map.class, false, ListFactory.of(new TypeArgument[]{TypeReferences.elementType, TypeReferences.simple(Dynamic.class, false, null)}))})), 0, spacerPropsDescriptor);
        DESCRIPTOR = new ObjectDescriptor(SpacerProps.class, classReferenceArr, propertyDescriptorArr, new PendingRequest[]{new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20)});
    }

    @Override
    public final void setValue(int i2, Object obj, Object obj2) {
        if (i2 == 0) {
            SpacerProps spacerProps = (SpacerProps) obj;
            // Calling getClass() throws NullPointerException on a null value, so null is never
            // stored in modifiers; the cast then rejects anything that is not a List.
            obj2.getClass();
            spacerProps.modifiers = (List) obj2;
            return;
        }
        Failures.fail(String.valueOf(i2));
    }

    @Override
    public final Object getValue(int i2, Object obj) {
        if (i2 == 0) {
            obj.getClass();
            return ((SpacerProps) obj).getModifiers();
        }
        Failures.fail(String.valueOf(i2));
        return null;
    }
}
