/*
 * Describes the four keyboard option fields of TextFieldKeyboardOptionsRecord and reads or writes
 * them by index. The static block builds DESCRIPTOR from each property's name, a Field annotation
 * reference, its value type and its index, and gives all four properties the same accessor
 * instance. setValue and getValue then dispatch on that index, so the numbers 0 to 3 in the
 * descriptors and in both methods must stay in step.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.ui.textfield.TextFieldKeyboardOptionsRecord;

public final class TextFieldKeyboardOptionsAccessor implements PropertyAccessor {

    public static final ObjectDescriptor DESCRIPTOR;

    static {
        TextFieldKeyboardOptionsAccessor accessor =
                new TextFieldKeyboardOptionsAccessor();
        EmptyCollections emptyCollections = EmptyCollections.INSTANCE;
        emptyCollections.getClass();
        // Records the record's supertype as RecordMarker, with no type arguments.
        ClassReference[] supertypes = new ClassReference[]{new ClassReference(RecordMarker.class, emptyCollections)};
        TypeProvider stringType = TypeReferences.stringType;
        // Index 0 is capitalization, a String. autoCorrectEnabled at 1 is the only Boolean
        // property, and keyboardType and imeAction follow as Strings at 2 and 3.
        PropertyDescriptor capitalizationProperty = new PropertyDescriptor(
                "capitalization",
                new ClassReference[]{new ClassReference(
                            Field.class,
                            emptyCollections)},
                stringType,
                0,
                accessor);
        PropertyDescriptor autoCorrectProperty = new PropertyDescriptor(
                "autoCorrectEnabled",
                new ClassReference[]{new ClassReference(
                            Field.class,
                            emptyCollections)},
                TypeReferences.booleanType,
                1,
                accessor);
        PropertyDescriptor keyboardTypeProperty = new PropertyDescriptor(
                "keyboardType",
                new ClassReference[]{new ClassReference(
                            Field.class,
                            emptyCollections)},
                stringType,
                2,
                accessor);
        PropertyDescriptor imeActionProperty = new PropertyDescriptor(
                "imeAction",
                new ClassReference[]{new ClassReference(
                            Field.class,
                            emptyCollections)},
                stringType,
                3,
                accessor);
        // Eight PendingRequest(20) entries go into the descriptor alongside the properties.
        PendingRequest[] pendingRequests = {new PendingRequest(20), new PendingRequest(20), new PendingRequest(20),
                new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20),
                new PendingRequest(20)};
        DESCRIPTOR = new ObjectDescriptor(
                TextFieldKeyboardOptionsRecord.class,
                supertypes,
                new PropertyDescriptor[]{capitalizationProperty, autoCorrectProperty, keyboardTypeProperty, imeActionProperty},
                pendingRequests);
    }

    @Override
    public final void setValue(int index, Object target, Object value) {
        // Values are cast without checks, so a wrong value type for an index ends in a
        // ClassCastException; index 1 takes a boxed Boolean, which may be null.
        if(index == 0) {
            ((TextFieldKeyboardOptionsRecord)target).capitalization = (String)value;
            return;
        }
        if(index == 1) {
            ((TextFieldKeyboardOptionsRecord)target).autoCorrectEnabled = (Boolean)value;
            return;
        }
        if(index == 2) {
            ((TextFieldKeyboardOptionsRecord)target).keyboardType = (String)value;
            return;
        }
        if(index == 3) {
            ((TextFieldKeyboardOptionsRecord)target).imeAction = (String)value;
            return;
        }
        // Indices outside 0 to 3 reach Failures.fail, with the index as the message.
        String message = String.valueOf(index);
        Failures.fail(message);
    }

    @Override
    public final Object getValue(int index, Object target) {
        if(index == 0) {
            // target is null-checked before each cast, so a null record fails here rather than
            // inside the getter.
            target.getClass();
            return ((TextFieldKeyboardOptionsRecord)target).getCapitalization();
        }
        if(index == 1) {
            target.getClass();
            return ((TextFieldKeyboardOptionsRecord)target).getAutoCorrectEnabled();
        }
        if(index == 2) {
            target.getClass();
            return ((TextFieldKeyboardOptionsRecord)target).getKeyboardType();
        }
        if(index == 3) {
            target.getClass();
            return ((TextFieldKeyboardOptionsRecord)target).getImeAction();
        }
        String message = String.valueOf(index);
        Failures.fail(message);
        // Reached only if Failures.fail returns, which gives null for an unknown index.
        return null;
    }
}
