/*
 * Round-trips values through kotlinx-serialization-json with serializers found by SerializerUtils,
 * and inspects the descriptor built for a sealed class: an outer type and value pair whose value
 * element lists the subclasses by name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.UByte;
import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;
import org.junit.Test;

/** The built-in serializers with kotlinx-serialization-json, and the sealed-class descriptor. */
public class SerializersTest {
    @Test
    public void unsignedBytesAndNullableValuesGoThroughJson() {
        KSerializer ubyte = SerializerUtils.serializer(UByte.Companion);
        // The lookup for UByte returns the shared UByteSerializer instance.
        assertSame(UByteSerializer.INSTANCE, ubyte);
        // The byte -1 has all bits set and is written as unsigned 255; decoding 255 gives back an
        // equal wrapper.
        assertEquals("255", Json.Default.encodeToString(ubyte, new UnsignedByte((byte) -1)));
        assertEquals(new UnsignedByte((byte) -1), Json.Default.decodeFromString(ubyte, "255"));

        KSerializer nullableInt = SerializerUtils.nullable(SerializerUtils.serializer(IntCompanionObject.INSTANCE));
        // Wrapping an already nullable serializer returns that same instance.
        assertSame(nullableInt, SerializerUtils.nullable(nullableInt));
        assertEquals("null", Json.Default.encodeToString(nullableInt, null));
        assertNull(Json.Default.decodeFromString(nullableInt, "null"));
        // Non-null input still decodes through the inner Int serializer.
        assertEquals(5, Json.Default.decodeFromString(nullableInt, "5"));
    }

    @Test
    public void aSealedClassIsDescribedAsTypeAndValue() throws Exception {
        Map<String, KSerializer> subclasses = new LinkedHashMap<>();
        subclasses.put("circle", SerializerUtils.serializer(StringCompanionObject.INSTANCE));
        subclasses.put("square", SerializerUtils.serializer(IntCompanionObject.INSTANCE));
        // Any real annotation instance serves; here it is this method's own @Test.
        List annotations = List.of(getClass().getMethod("aSealedClassIsDescribedAsTypeAndValue").getAnnotation(Test.class));
        SerialDescriptor descriptor = new SealedSerializerHolder("Shape", CharSequence.class, subclasses, annotations).getDescriptor();

        assertEquals(List.of("type", "value"), List.of(descriptor.getElementName(0), descriptor.getElementName(1)));
        // The annotations sit on the outer descriptor only; the value descriptor's list is empty,
        // as checked last.
        assertEquals(annotations, descriptor.getAnnotations());
        SerialDescriptor value = descriptor.getElementDescriptor(1);
        assertEquals("kotlinx.serialization.Sealed<java.lang.CharSequence>", value.getSerialName());
        // Subclass names keep the LinkedHashMap's insertion order, so square's Int serializer is
        // element 1.
        assertEquals(List.of("circle", "square"), List.of(value.getElementName(0), value.getElementName(1)));
        assertEquals("kotlin.Int", value.getElementDescriptor(1).getSerialName());
        assertEquals(0, value.getAnnotations().size());
    }
}
