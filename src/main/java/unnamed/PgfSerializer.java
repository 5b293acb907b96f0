package unnamed;

/**
 * encode never returns normally: both paths throw. The static block builds a descriptor for
 * FieldTag when the class loads.
 */
public final class PgfSerializer implements TypeCaster {
    public static final PgfSerializer instance = new PgfSerializer();

    static {
        Class<FieldTag> recordClass = FieldTag.class;
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class,
                FieldDescriptors.withTag(FieldDescriptors.withProperty(recordClass, new FieldTag(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Only a null value passes the cast to its record type; nothing is encoded either way.
        if (obj == null) {
            EncoderSink sink = (EncoderSink) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
