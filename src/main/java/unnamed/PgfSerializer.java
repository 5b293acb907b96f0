package unnamed;

/**
 * encode never returns normally: both paths throw. The static block builds a descriptor for
 * EncodedRecord when the class loads.
 */
public final class PgfSerializer implements TypeCaster {
    public static final PgfSerializer instance = new PgfSerializer();

    static {
        Class<EncodedRecord> recordClass = EncodedRecord.class;
        DescriptorBuilder.build(DescriptorBuilder.with(EncodedRecord.class,
                DescriptorBuilder.tagged(DescriptorBuilder.with(recordClass, new TagValue(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Only a null value passes the cast to EncodedRecord; nothing is encoded either way.
        if (obj == null) {
            EncoderSink sink = (EncoderSink) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
