/*
 * Kotlin serializer lookup helpers. Each serializer overload picks a shared kotlinx.serialization
 * singleton from the static type of its argument, and the argument itself is never read. The
 * nullable helper wraps a serializer so that it also accepts null.
 */
package unnamed;

import kotlin.UByte;
import kotlin.UInt;
import kotlin.ULong;
import kotlin.UShort;
import kotlin.Unit;
import kotlin.jvm.internal.BooleanCompanionObject;
import kotlin.jvm.internal.ByteCompanionObject;
import kotlin.jvm.internal.CharCompanionObject;
import kotlin.jvm.internal.DoubleCompanionObject;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.LongCompanionObject;
import kotlin.jvm.internal.ShortCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.time.Duration;
import kotlin.uuid.Uuid;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.ByteSerializer;
import kotlinx.serialization.internal.CharSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.DurationSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.NullableSerializer;
import kotlinx.serialization.internal.ShortSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.UIntSerializer;
import kotlinx.serialization.internal.ULongSerializer;
import kotlinx.serialization.internal.UShortSerializer;
import kotlinx.serialization.internal.UnitSerializer;
import kotlinx.serialization.internal.UuidSerializer;

public abstract class SerializerUtils {
    /**
     * Returns the same serializer when its descriptor already reports nullable, so a serializer is
     * not wrapped again; otherwise wraps it in a NullableSerializer. For example, passing
     * IntSerializer.INSTANCE yields a NullableSerializer around it.
     */
    public static final KSerializer nullable(KSerializer nonnull) {
        return nonnull.getDescriptor().isNullable() ? nonnull : new NullableSerializer(nonnull);
    }
    
    /**
     * The companion argument only selects this overload, so any value of that type, null included,
     * returns the same instance.
     */
    public static final KSerializer serializer(StringCompanionObject nonnull) {
        return StringSerializer.INSTANCE;
    }
    
    public static final KSerializer serializer(DoubleCompanionObject nonnull) {
        return DoubleSerializer.INSTANCE;
    }
    
    public static final KSerializer serializer(CharCompanionObject nonnull) {
        return CharSerializer.INSTANCE;
    }
    
    public static final KSerializer serializer(ByteCompanionObject nonnull) {
        return ByteSerializer.INSTANCE;
    }
    
    public static final KSerializer serializer(BooleanCompanionObject nonnull) {
        return BooleanSerializer.INSTANCE;
    }
    
    /**
     * Unlike the other overloads, this one takes the Unit object itself instead of a companion
     * object.
     */
    public static final KSerializer serializer(Unit nonnull) {
        return UnitSerializer.INSTANCE;
    }
    
    public static final KSerializer serializer(ShortCompanionObject nonnull) {
        return ShortSerializer.INSTANCE;
    }
    
    /**
     * The unsigned types UShort, UByte, UInt and ULong each map to their own serializer instead of
     * the signed one.
     */
    public static final KSerializer serializer(UShort.Companion nonnull) {
        return UShortSerializer.INSTANCE;
    }
    
    public static final KSerializer serializer(UByte.Companion nonnull) {
        return UByteSerializer.INSTANCE;
    }
    
    public static final KSerializer serializer(LongCompanionObject nonnull) {
        return LongSerializer.INSTANCE;
    }
    
    public static final KSerializer serializer(FloatCompanionObject nonnull) {
        return FloatSerializer.INSTANCE;
    }
    
    /**
     * Uuid and Duration are selected through their Kotlin companion objects, the same way as the
     * unsigned types.
     */
    public static final KSerializer serializer(Uuid.Companion nonnull) {
        return UuidSerializer.INSTANCE;
    }
    
    public static final KSerializer serializer(UInt.Companion nonnull) {
        return UIntSerializer.INSTANCE;
    }
    
    public static final KSerializer serializer(Duration.Companion nonnull) {
        return DurationSerializer.INSTANCE;
    }
    
    /**
     * Calls with the ULong companion get ULongSerializer, not LongSerializer.
     */
    public static final KSerializer serializer(ULong.Companion nonnull) {
        return ULongSerializer.INSTANCE;
    }
    
    /**
     * Every overload returns an existing INSTANCE, so repeated calls create no new objects.
     */
    public static final KSerializer serializer(IntCompanionObject nonnull) {
        return IntSerializer.INSTANCE;
    }
}
