/*
 * Describes the seven properties of BuiltinShapeRecord (type, radius, four corner floats and name)
 * in one static ObjectDescriptor, and acts as the accessor that reads and writes them by index.
 * Each PropertyDescriptor carries an index and this class's single instance. getField and setField
 * switch on that index, so the descriptor's indices and the switch cases must stay in step. Adding
 * or reordering a property means changing the array, the descriptor indices and both switches
 * together.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.ui.BuiltinShapeRecord;
import expo.modules.ui.BuiltinShapeType;
import expo.modules.ui.MaterialShapeType;

public final class BuiltinShapeRecordDescriptor implements PropertyAccessor {
    public static final ObjectDescriptor DESCRIPTOR;

    static {
        // One accessor instance is shared by all seven properties, so every property read or write
        // is routed back into getField or setField with that property's index.
        BuiltinShapeRecordDescriptor accessor = new BuiltinShapeRecordDescriptor();
        PropertyDescriptor[] properties = new PropertyDescriptor[7];
        // The record-level list holds a single RecordMarker reference with no arguments; each
        // property gets its own one-element list holding a Field reference.
        ClassReference[] recordAnnotations = new ClassReference[1];
        EmptyArguments noArguments = EmptyArguments.INSTANCE;
        recordAnnotations[0] = new ClassReference(RecordMarker.class, noArguments);
        ClassReference[] typeAnnotations = new ClassReference[1];
        typeAnnotations[0] = new ClassReference(Field.class, noArguments);
        TypeDescriptor shapeTypeDescriptor = TypeDescriptors.of(BuiltinShapeType.class, false, null);
        // Index 0 must match case 0 in both switches below, which read and write record.type.
        PropertyDescriptor type = new PropertyDescriptor("type", typeAnnotations, shapeTypeDescriptor, 0, accessor);
        ClassReference[] radiusAnnotations = {new ClassReference(Field.class, noArguments)};
        // The same FLOAT descriptor is reused for radius and the four corner properties, indices 1
        // to 5.
        TypeDescriptor floatDescriptor = TypeDescriptors.FLOAT;
        PropertyDescriptor radius = new PropertyDescriptor("radius", radiusAnnotations, floatDescriptor, 1, accessor);
        ClassReference[] topStartAnnotations = {new ClassReference(Field.class, noArguments)};
        PropertyDescriptor topStart = new PropertyDescriptor("topStart", topStartAnnotations, floatDescriptor, 2, accessor);
        ClassReference[] topEndAnnotations = {new ClassReference(Field.class, noArguments)};
        PropertyDescriptor topEnd = new PropertyDescriptor("topEnd", topEndAnnotations, floatDescriptor, 3, accessor);
        ClassReference[] bottomStartAnnotations = {new ClassReference(Field.class, noArguments)};
        PropertyDescriptor bottomStart = new PropertyDescriptor("bottomStart", bottomStartAnnotations, floatDescriptor, 4, accessor);
        ClassReference[] bottomEndAnnotations = {new ClassReference(Field.class, noArguments)};
        PropertyDescriptor bottomEnd = new PropertyDescriptor("bottomEnd", bottomEndAnnotations, floatDescriptor, 5, accessor);
        ClassReference[] nameAnnotations = {new ClassReference(Field.class, noArguments)};
        // The name descriptor is built with the flag true, while the type descriptor at index 0
        // uses false.
        TypeDescriptor nameDescriptor = TypeDescriptors.of(MaterialShapeType.class, true, null);
        PropertyDescriptor name = new PropertyDescriptor("name", nameAnnotations, nameDescriptor, 6, accessor);
        // Each array slot equals the index given to its PropertyDescriptor; for example,
        // properties[6] is name with index 6.
        properties[0] = type;
        properties[1] = radius;
        properties[2] = topStart;
        properties[3] = topEnd;
        properties[4] = bottomStart;
        properties[5] = bottomEnd;
        properties[6] = name;
        // Eleven entries, all built with the same argument 20, are passed as the descriptor's last
        // argument.
        PendingRequest[] lambdas = {
                new PendingRequest(20),
                new PendingRequest(20),
                new PendingRequest(20),
                new PendingRequest(20),
                new PendingRequest(20),
                new PendingRequest(20),
                new PendingRequest(20),
                new PendingRequest(20),
                new PendingRequest(20),
                new PendingRequest(20),
                new PendingRequest(20)
        };
        DESCRIPTOR = new ObjectDescriptor(BuiltinShapeRecord.class, recordAnnotations, properties, lambdas);
    }

    @Override
    public final void setField(int index, Object object, Object value) {
        switch (index) {
            case 0: {
                BuiltinShapeRecord record = (BuiltinShapeRecord) object;
                record.type = (BuiltinShapeType) value;
                return;
            }
            case 1:
                ((BuiltinShapeRecord) object).radius = (Float) value;
                return;
            case 2:
                ((BuiltinShapeRecord) object).topStart = (Float) value;
                return;
            case 3:
                ((BuiltinShapeRecord) object).topEnd = (Float) value;
                return;
            case 4:
                ((BuiltinShapeRecord) object).bottomStart = (Float) value;
                return;
            case 5:
                ((BuiltinShapeRecord) object).bottomEnd = (Float) value;
                return;
            case 6:
                ((BuiltinShapeRecord) object).name = (MaterialShapeType) value;
                return;
            // An index outside 0 to 6 is reported through Failures.fail with the index as text;
            // the return only runs if fail returns.
            default:
                Failures.fail(String.valueOf(index));
                return;
        }
    }

    @Override
    public final Object getField(int index, Object object) {
        switch (index) {
            case 0:
                return ((BuiltinShapeRecord) object).getType();
            case 1:
                return ((BuiltinShapeRecord) object).getRadius();
            case 2:
                return ((BuiltinShapeRecord) object).getTopStart();
            case 3:
                return ((BuiltinShapeRecord) object).getTopEnd();
            case 4:
                return ((BuiltinShapeRecord) object).getBottomStart();
            case 5:
                return ((BuiltinShapeRecord) object).getBottomEnd();
            case 6:
                return ((BuiltinShapeRecord) object).getName();
            default:
                // For an unknown index, null is returned only if Failures.fail returns normally.
                Failures.fail(String.valueOf(index));
                return null;
        }
    }
}
