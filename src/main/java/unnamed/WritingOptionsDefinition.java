/*
 * Describes the WritingOptions record to a record-conversion layer. The static block builds one
 * RecordDescriptor naming the class and a RecordMarker annotation. It also lists an EncodingType
 * property "encoding" at index 0 and a boolean property "append" at index 1, each tagged with
 * Field, plus six factories. A single accessor instance is handed to both properties, and its get
 * and set read or write the field for the index that property was built with.
 */
package unnamed;

import expo.modules.filesystem.legacy.EncodingType;
import expo.modules.filesystem.legacy.WritingOptions;
import expo.modules.kotlin.records.Field;

public final class WritingOptionsDefinition implements PropertyAccessor {
    public static final RecordDescriptor definition;

    static {
        WritingOptionsDefinition accessor = new WritingOptionsDefinition();
        RecordProperty[] properties = new RecordProperty[2];
        AnnotationSpec[] classAnnotations = new AnnotationSpec[1];
        EmptyArgs noArgs = EmptyArgs.INSTANCE;
        noArgs.getClass();
        classAnnotations[0] = new AnnotationSpec(RecordMarker.class, noArgs);
        AnnotationSpec[] encodingAnnotations = new AnnotationSpec[1];
        encodingAnnotations[0] = new AnnotationSpec(Field.class, noArgs);
        TypeDescriptor encodingType = TypeDescriptors.of(EncodingType.class, false, null);
        properties[0] = new RecordProperty("encoding", encodingAnnotations, encodingType, 0, accessor);
        AnnotationSpec[] appendAnnotations = {new AnnotationSpec(Field.class, noArgs)};
        TypeDescriptor appendType = TypeDescriptors.booleanType;
        properties[1] = new RecordProperty("append", appendAnnotations, appendType, 1, accessor);
        IndexedFactory[] factories = {new IndexedFactory(20), new IndexedFactory(20), new IndexedFactory(20), new IndexedFactory(20), new IndexedFactory(20), new IndexedFactory(20)};
        definition = new RecordDescriptor(WritingOptions.class, classAnnotations, properties, factories);
    }

    @Override // unnamed.PropertyAccessor
    public final void set(int i, Object obj, Object obj2) {
        if (i != 0) {
            if (i == 1) {
                ((WritingOptions) obj).append = (Boolean) obj2;
                return;
            } else {
                Failures.fail(String.valueOf(i));
                return;
            }
        }
        ((WritingOptions) obj).encoding = (EncodingType) obj2;
    }

    @Override // unnamed.PropertyAccessor
    public final Object get(int i, Object obj) {
        if (i != 0) {
            if (i == 1) {
                ((WritingOptions) obj).getClass();
                return ((WritingOptions) obj).getAppend();
            }
            Failures.fail(String.valueOf(i));
            return null;
        }
        ((WritingOptions) obj).getClass();
        return ((WritingOptions) obj).getEncoding();
    }
}
