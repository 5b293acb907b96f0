/*
 * Gives record-style access to DateRangePickerResult's two optional Long properties, start and
 * end, by numeric index. The static block builds one shared descriptor whose property table gives
 * start index 0 and end index 1, each pointing back at an accessor instance. getProperty and
 * setProperty switch on those same indexes, so the table order and the switch cases must stay in
 * step.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.ui.DateRangePickerResult;

public final class DateRangePickerResultAccessor
        implements PropertyAccessor {
    public static final ObjectDescriptor descriptor;

    static {
        DateRangePickerResultAccessor accessor = new DateRangePickerResultAccessor();
        PropertyDescriptor[] properties = new PropertyDescriptor[2];
        ClassReference[] classTypes = new ClassReference[1];
        EmptyArguments noArguments = EmptyArguments.INSTANCE;
        classTypes[0] = new ClassReference(RecordMarker.class, noArguments);
        ClassReference[] startTypes = new ClassReference[1];
        startTypes[0] = new ClassReference(Field.class, noArguments);
        TypeProvider referenceKind = TypeReferences.optionalLongType;
        // Index 0 names start; both properties share the optional-Long type reference, so either
        // may hold null.
        properties[0] = new PropertyDescriptor("start", startTypes, referenceKind, 0, accessor);
        ClassReference[] endTypes = {new ClassReference(Field.class, noArguments)};
        properties[1] = new PropertyDescriptor("end", endTypes, referenceKind, 1, accessor);
        PendingRequest[] requests = {new PendingRequest(20), new PendingRequest(20), new PendingRequest(20),
                new PendingRequest(20), new PendingRequest(20), new PendingRequest(20)};
        // The descriptor ties the result class, its class markers, the two property entries and
        // the pending requests into the single object that callers read.
        descriptor = new ObjectDescriptor(DateRangePickerResult.class, classTypes, properties, requests);
    }

    @Override
    public final void setProperty(int n, Object object, Object object2) {
        // Index 1 writes end and index 0 writes start. Each value is cast to Long, so passing
        // anything else throws ClassCastException.
        if (n != 0) {
            if (n == 1) {
                ((DateRangePickerResult)object).end = (Long)object2;
                return;
            }
            // Any index other than 0 or 1 is reported through Failures.fail.
            Failures.fail(String.valueOf(n));
            return;
        }
        ((DateRangePickerResult)object).start = (Long)object2;
    }

    @Override
    public final Object getProperty(int n, Object object) {
        if (n != 0) {
            if (n == 1) {
                // Reads go through the getters, while writes assign the fields directly.
                return ((DateRangePickerResult)object).getEnd();
            }
            Failures.fail(String.valueOf(n));
            // If fail returns normally, the caller gets null.
            return null;
        }
        // Index 0 is the default path once n is known to be zero, mirroring setProperty.
        return ((DateRangePickerResult)object).getStart();
    }
}
