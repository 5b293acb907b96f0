package unnamed;

import kotlin.Unit;

public abstract class SerializerUtils {
    public static final ValueSerializer nullable(ValueSerializer nonnull) {
        // A serializer whose descriptor already admits null is returned as is, so it is never
        // wrapped twice.
        return nonnull.getDescriptor().isNullable() ? nonnull : new NullableSerializer(nonnull);
    }
    
    /**
     * The companion argument only selects the overload and is never read; each overload returns a
     * shared singleton.
     */
    public static final ValueSerializer serializer(StringCompanion nonnull) {
        return StringValueSerializer.INSTANCE;
    }
    
    public static final ValueSerializer serializer(DoubleCompanion nonnull) {
        return DoubleValueSerializer.INSTANCE;
    }
    
    public static final ValueSerializer serializer(CharCompanion nonnull) {
        return CharValueSerializer.INSTANCE;
    }
    
    public static final ValueSerializer serializer(ByteCompanion nonnull) {
        return ByteValueSerializer.INSTANCE;
    }
    
    public static final ValueSerializer serializer(BooleanCompanion nonnull) {
        return BooleanValueSerializer.INSTANCE;
    }
    
    /**
     * Unit is matched by its own instance, since it has no separate companion type.
     */
    public static final ValueSerializer serializer(Unit nonnull) {
        return UnitValueSerializer.INSTANCE;
    }
    
    public static final ValueSerializer serializer(ShortCompanion nonnull) {
        return ShortValueSerializer.INSTANCE;
    }
    
    /**
     * Unsigned types have their own serializers, separate from the signed ones.
     */
    public static final ValueSerializer serializer(UShortCompanion nonnull) {
        return UShortValueSerializer.INSTANCE;
    }
    
    public static final ValueSerializer serializer(UByteCompanion nonnull) {
        return UByteValueSerializer.INSTANCE;
    }
    
    public static final ValueSerializer serializer(LongCompanion nonnull) {
        return LongValueSerializer.INSTANCE;
    }
    
    public static final ValueSerializer serializer(FloatCompanion nonnull) {
        return FloatValueSerializer.INSTANCE;
    }
    
    public static final ValueSerializer serializer(UuidCompanion nonnull) {
        return UuidValueSerializer.INSTANCE;
    }
    
    public static final ValueSerializer serializer(UIntCompanion nonnull) {
        return UIntValueSerializer.INSTANCE;
    }
    
    public static final ValueSerializer serializer(DurationCompanion nonnull) {
        return DurationValueSerializer.INSTANCE;
    }
    
    public static final ValueSerializer serializer(ULongCompanion nonnull) {
        return ULongValueSerializer.INSTANCE;
    }
    
    public static final ValueSerializer serializer(IntCompanion nonnull) {
        return IntValueSerializer.INSTANCE;
    }
}
