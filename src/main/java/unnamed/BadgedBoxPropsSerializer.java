package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.BadgedBoxProps;

import java.util.List;
import java.util.Map;

/**
 * Accessor for BadgedBoxProps with one property at index 0, "modifiers". Any other index goes to
 * Failures.unexpectedIndex.
 */
public final class BadgedBoxPropsSerializer implements PropertyAccessor {
    public static final ObjectDescriptor descriptor;

    @Override
    public final void setField(int index, Object target, Object value) {
        if (index == 0) {
            // The cast is unchecked. The descriptor declares the type as List of Map from String
            // to Dynamic.
            List list = (List) value;
            ((BadgedBoxProps) target).getClass();
            ((BadgedBoxProps) target).modifiers = list;
            return;
        }
        Failures.unexpectedIndex(String.valueOf(index));
    }

    static {
        BadgedBoxPropsSerializer serializer = new BadgedBoxPropsSerializer();
        EmptyCollections emptyCollections = EmptyCollections.instance;
        ClassReference[] annotations = {new ClassReference(FieldAnnotation.class, emptyCollections)};
        DescriptorKind[] kinds = DescriptorKind.$VALUES;
        ClassReference[] noAnnotations = EmptyArrays.classReferences;
        TypeRef[] mapArguments = {TypeReferences.stringType, TypeReferences.classType(Dynamic.class, false, null)};
        // The single PropertyDescriptor uses index 0 and this serializer, matching the index test
        // in setField and getField.
        descriptor = new ObjectDescriptor(BadgedBoxProps.class, annotations, new PropertyDescriptor[]{new PropertyDescriptor("modifiers", noAnnotations, TypeReferences.genericType(List.class, false, ListFactory.listOf(new TypeRef[]{TypeReferences.genericType(Map.class, false, ListFactory.listOf(mapArguments))})), 0, serializer)}, new BasicTypeConverter[]{new BasicTypeConverter(20), new BasicTypeConverter(20), new BasicTypeConverter(20), new BasicTypeConverter(20), new BasicTypeConverter(20)});
    }

    @Override
    public final Object getField(int index, Object target) {
        if (index == 0) {
            ((BadgedBoxProps) target).getClass();
            return ((BadgedBoxProps) target).getModifiers();
        }
        Failures.unexpectedIndex(String.valueOf(index));
        // Reached only if unexpectedIndex returns normally.
        return null;
    }
}
