package unnamed;

public final class UByteSerializer
implements ValueSerializer {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    /**
     * The value is serialized inline as a plain byte under the name "kotlin.UByte".
     */
    public static final InlineTypeDescriptor descriptor = InlineDescriptors.create(BuiltinSerializers.serializer(ByteCompanion.INSTANCE), "kotlin.UByte");

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        byte by = decoder.decodeInline(UByteSerializer.descriptor).decodeByte();
        return new UnsignedByte(by);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object object) {
        // The bits are kept as they are, so unsigned 255 is written as byte -1 and read back as
        // 255.
        byte data = ((UnsignedByte)object).data;
        encoder.encodeInline(descriptor).encodeByte(data);
    }
}
