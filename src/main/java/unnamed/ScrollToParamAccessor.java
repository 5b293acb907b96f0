/*
 * Describes the x, y and animated fields of ScrollToParam so they can be read and written by
 * index. A static descriptor lists the class annotation and, for each property, its Field
 * annotation, its type, its index and this accessor. setField and getField dispatch on the same
 * indices, so 0 for x, 1 for y and 2 for animated must stay in step across all three places.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.webview.ScrollToParam;

public final class ScrollToParamAccessor implements PropertyAccessor {
    /**
     * The descriptor is built once in the static initializer, and every property in it shares the
     * single accessor instance created there.
     */
    public static final ObjectDescriptor descriptor;

    static {
        ScrollToParamAccessor accessor = new ScrollToParamAccessor();
        PropertyDescriptor[] properties = new PropertyDescriptor[3];
        ClassReference[] classAnnotations = new ClassReference[1];
        EmptyArguments emptyArguments = EmptyArguments.INSTANCE;
        classAnnotations[0] = new ClassReference(RecordMarker.class, emptyArguments);
        ClassReference[] xAnnotations = new ClassReference[1];
        xAnnotations[0] = new ClassReference(Field.class, emptyArguments);
        TypeProvider doubleType = TypeReferences.doubleType;
        // The index passed here must match the case that handles x in setField and getField.
        properties[0] = new PropertyDescriptor("x", xAnnotations, doubleType, 0, accessor);
        ClassReference[] yAnnotations = {new ClassReference(Field.class, emptyArguments)};
        properties[1] = new PropertyDescriptor("y", yAnnotations, doubleType, 1, accessor);
        ClassReference[] animatedAnnotations = {new ClassReference(Field.class, emptyArguments)};
        TypeProvider booleanType = TypeReferences.booleanType;
        properties[2] = new PropertyDescriptor("animated", animatedAnnotations, booleanType, 2, accessor);
        PendingRequest[] defaults = {new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20)};
        descriptor = new ObjectDescriptor(ScrollToParam.class, classAnnotations, properties, defaults);
    }

    @Override
    public final void setField(int fieldId, Object obj, Object obj2) {
        switch (fieldId) {
            case 0: {
                ScrollToParam scrollToParam = (ScrollToParam) obj;
                scrollToParam.x = (Double) obj2;
                break;
            }
            case 1: {
                ScrollToParam scrollToParam2 = (ScrollToParam) obj;
                scrollToParam2.y = (Double) obj2;
                break;
            }
            case 2: {
                ScrollToParam scrollToParam3 = (ScrollToParam) obj;
                scrollToParam3.animated = (Boolean) obj2;
                break;
            }
            default:
                Failures.fail(String.valueOf(fieldId));
                break;
        }
    }

    @Override
    public final Object getField(int fieldId, Object instance) {
        switch (fieldId) {
            case 0:
                return ((ScrollToParam) instance).getX();
            case 1:
                return ((ScrollToParam) instance).getY();
            case 2:
                return ((ScrollToParam) instance).getAnimated();
            default:
                Failures.fail(String.valueOf(fieldId));
                return null;
        }
    }
}
