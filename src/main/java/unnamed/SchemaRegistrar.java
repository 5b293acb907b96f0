/*
 * Singleton TypeCaster. Loading the class runs FieldDescriptors.build once, on FieldTag
 * descriptors assembled from a FieldTag(1) property and a tag of 2.
 */
package unnamed;

public final class SchemaRegistrar implements TypeCaster {
    public static final SchemaRegistrar INSTANCE = new SchemaRegistrar();

    static {
        Class<FieldTag> type = FieldTag.class;
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(type, new FieldTag(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncoderSink context = (EncoderSink) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
