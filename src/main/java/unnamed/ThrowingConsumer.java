/*
 * Singleton TypeCaster whose encode never completes normally: a null first argument throws
 * NullPointerException and any other argument throws ClassCastException. The static initializer
 * builds nested field descriptors for Record with tags 1, 2 and 3 and discards the result.
 */
package unnamed;

public final class ThrowingConsumer implements TypeCaster {

    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    static {
        Class<Record> innerClass = Record.class;
        Class<Record> middleClass = Record.class;
        FieldDescriptors.build(FieldDescriptors.withProperty(Record.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(middleClass, FieldDescriptors.withTag(FieldDescriptors.withProperty(innerClass, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object exponentialBuckets, Object result) {
        if (exponentialBuckets == null) {
            EncoderSink objectEncoderContext = (EncoderSink) result;
            // Throwing null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
