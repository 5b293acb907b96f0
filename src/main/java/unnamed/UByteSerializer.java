/*
 * A kotlinx.serialization serializer for an unsigned-byte wrapper, encoded inline as one signed
 * byte under the descriptor named "kotlin.UByte". Serializing writes the wrapper's raw byte, and
 * deserializing reads one byte back and wraps it, so the bit pattern survives a round trip. For
 * example, 255 is stored as -1 and returns as -1 inside UnsignedByte.
 */
package unnamed;

import kotlin.jvm.internal.ByteCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.InlineClassDescriptorKt;

public final class UByteSerializer
implements KSerializer {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final SerialDescriptor descriptor = InlineClassDescriptorKt.InlinePrimitiveDescriptor("kotlin.UByte", SerializerUtils.serializer(ByteCompanionObject.INSTANCE));

    @Override
    public final Object deserialize(Decoder decoder) {
        byte by = decoder.decodeInline(UByteSerializer.descriptor).decodeByte();
        return new UnsignedByte(by);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        // Any object other than UnsignedByte fails the cast with ClassCastException.
        byte data = ((UnsignedByte)object).data;
        encoder.encodeInline(descriptor).encodeByte(data);
    }
}
