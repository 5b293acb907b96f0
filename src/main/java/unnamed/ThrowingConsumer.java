package unnamed;

public final class ThrowingConsumer implements ObjectEncoder {

    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    static {
        Class<Record> innerClass = Record.class;
        Class<Record> middleClass = Record.class;
        Schema.seal(Schema.attach(Record.class, Schema.tag(Schema.attach(middleClass, Schema.tag(Schema.attach(innerClass, new FieldOption(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object exponentialBuckets, Object result) {
        if (exponentialBuckets == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) result;
            throw null;
        }
        throw new ClassCastException();
    }
}
