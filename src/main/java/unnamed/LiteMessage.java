/*
 * Decodes and encodes messages by reflection instead of a schema. Each concrete class's own
 * declared instance fields are cached once, and their sorted position gives the field numbers.
 * Writing compares every field with the class's registered default and emits tag and value pairs,
 * then replays stored unknown fields. Parsing asks dispatch for a fresh instance and reads tag and
 * value pairs from a little-endian buffer. Values whose number and wire type fit a field are set
 * on it, and the rest are kept as unknown fields. Nested messages recurse through the same path,
 * using the default instance of the field's declared class.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the protobuf-lite generated messages: keeps each message class's default instance, runs
 * the generated entry point and writes and reads the protobuf wire format. The messages' schema
 * strings are blank, so the fields come from the class: its instance fields in name order are
 * field numbers 1, 2, ...; a field is written when it differs from the default instance, the
 * presence bits (bitField0) included, so a missing field reads back as its default.
 */
public abstract class LiteMessage extends AbstractProtoMessage {
    /**
     * A ConcurrentHashMap, so registration from static initialisers and later lookups need no
     * outside lock.
     */
    private static final Map<Class<?>, LiteMessage> DEFAULTS = new ConcurrentHashMap<>();
    /**
     * Field order is computed once per class and then reused, so numbering stays stable for the
     * life of the process.
     */
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    /** Fields read that the class doesn't hold, by tag; written back after its own. */
    private IntObjectArray unknownFields = IntObjectArray.EMPTY;

    /**
     * The generated entry point: 1 memoized is-initialized, 3 message info, 4 new instance,
     * 5 new builder, 6 default instance, 7 parser.
     */
    public abstract Object dispatch(int method, LiteMessage argument);

    /**
     * Calls dispatch with no argument, using the codes listed on dispatch.
     */
    public final Object dynamicMethod(int method) {
        return dispatch(method, null);
    }

    /**
     * A later call for the same class replaces the earlier instance, which then no longer passes
     * isDefaultInstance.
     */
    public static void registerDefaultInstance(Class<? extends LiteMessage> type, LiteMessage instance) {
        DEFAULTS.put(type, instance);
    }

    public static LiteMessage defaultInstance(Class<? extends LiteMessage> type) {
        LiteMessage instance = DEFAULTS.get(type);
        if (instance == null) {
            // The class registers itself in its static initialiser.
            try {
                // With initialize true, the static initialiser runs if it has not already. A class
                // that is already initialised but never registered falls through to the exception
                // below.
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            instance = DEFAULTS.get(type);
            if (instance == null) {
                throw new IllegalStateException("No default instance for " + type.getName());
            }
        }
        return instance;
    }

    /**
     * Casts whatever dispatch code 5 returns, so any other return type fails here with
     * ClassCastException.
     */
    public final ProtoBuilder createBuilder() {
        return (ProtoBuilder) dynamicMethod(5);
    }

    /**
     * Compares by identity, not equals, so an equal copy made by mutableCopy is not the default.
     */
    final boolean isDefaultInstance() {
        return DEFAULTS.get(getClass()) == this;
    }

    public final boolean isInitialized() {
        // Only a returned Byte 0 means uninitialised; any other result, null included, counts as
        // initialised.
        return !Byte.valueOf((byte) 0).equals(dynamicMethod(1));
    }

    /** A new instance holding this one's fields, for a builder to change. */
    final LiteMessage mutableCopy() {
        // Field values are copied by reference, so nested messages and byte sequences are shared
        // with the copy rather than duplicated.
        LiteMessage copy = (LiteMessage) dynamicMethod(4);
        for (Field field : fields(getClass())) {
            set(field, copy, get(field, this));
        }
        copy.unknownFields = unknownFields;
        return copy;
    }

    public final byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Looked up on every call so each field can be compared with the default. It throws for a
        // class that never registers one.
        LiteMessage defaults = defaultInstance(getClass());
        Field[] fields = fields(getClass());
        for (int i = 0; i < fields.length; i++) {
            Object value = get(fields[i], this);
            // Null fields and fields equal to the default are skipped, so a message equal to its
            // default encodes to zero bytes.
            if (value == null || value.equals(get(fields[i], defaults))) {
                continue;
            }
            // Numbers follow sorted position. With fields a_, c_ and d_, c_ is number 2; adding b_
            // shifts c_ to 3 and d_ to 4, which changes the wire format.
            int number = i + 1;
            if (value instanceof Integer || value instanceof Long || value instanceof Boolean) {
                // Varint tag is number << 3 with wire type 0, so field 2 gets tag 16. Booleans go
                // as 1 or 0, and a negative int sign-extends through longValue to ten bytes.
                writeVarint(out, number << 3);
                writeVarint(out, value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue());
            } else if (value instanceof Float) {
                // Float bits are widened to a Long so writeField takes one type; only the low four
                // bytes are written.
                writeField(out, number << 3 | 5, (long) Float.floatToIntBits((Float) value));
            } else if (value instanceof Double) {
                writeField(out, number << 3 | 1, Double.doubleToLongBits((Double) value));
            } else if (value instanceof String) {
                // Length-delimited: for field 3 the tag is 3 << 3 | 2 = 26, followed by the UTF-8
                // byte count and then the bytes.
                writeField(out, number << 3 | 2, ((String) value).getBytes(StandardCharsets.UTF_8));
            } else if (value instanceof ByteSequence) {
                writeField(out, number << 3 | 2, ((ByteSequence) value).toByteArray());
            } else if (value instanceof LiteMessage) {
                writeField(out, number << 3 | 2, ((LiteMessage) value).toByteArray());
            } else {
                throw new IllegalStateException("Can't write field " + fields[i].getName() + " of " + value.getClass().getName());
            }
        }
        // Unknown fields follow the known ones in the order they were read, each under its
        // original tag, so a round trip keeps them.
        for (int i = 0; i < unknownFields.size; i++) {
            writeField(out, unknownFields.keys[i], unknownFields.values[i]);
        }
        return out.toByteArray();
    }

    /** The size of the message as the schema writes it. */
    public final int getSerializedSize(MessageSchema schema) {
        // The size is taken from a full encoding on every call.
        return toByteArray().length;
    }

    public final ByteSequence toByteString() {
        return ByteSequence.copyFrom(toByteArray());
    }

    public static LiteMessage parseFrom(LiteMessage defaultInstance, ByteSequence data, ProtoExtensionRegistry registry) throws InvalidProtoMessageException {
        return parseFrom(defaultInstance, data.toByteArray());
    }

    public static LiteMessage parseFrom(LiteMessage defaultInstance, byte[] data) throws InvalidProtoMessageException {
        // Code 4 gives a fresh instance of the default's class, which mergeFrom then fills in
        // place.
        LiteMessage message = (LiteMessage) defaultInstance.dynamicMethod(4);
        // Little-endian order is required because fixed32 and fixed64 values are read with getInt
        // and getLong, and ByteBuffer.wrap starts out big-endian.
        message.mergeFrom(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
        return message;
    }

    private void mergeFrom(ByteBuffer in) throws InvalidProtoMessageException {
        Field[] fields = fields(getClass());
        try {
            // A field that runs past the end raises BufferUnderflowException, which becomes the
            // truncated-input error below.
            while (in.hasRemaining()) {
                int tag = (int) readVarint(in);
                Object raw;
                switch (tag & 7) {
                    case 0:
                        raw = readVarint(in);
                        break;
                    case 1:
                        raw = in.getLong();
                        break;
                    case 5:
                        // Fixed32 is kept as a sign-extended Long, so every raw value that is not
                        // a byte array has the same type for read and writeField.
                        raw = (long) in.getInt();
                        break;
                    case 2:
                        int length = (int) readVarint(in);
                        // A length past the remaining bytes, or a negative one from the int cast
                        // of a large varint, counts as truncated input.
                        if (length < 0 || length > in.remaining()) {
                            throw new BufferUnderflowException();
                        }
                        byte[] bytes = new byte[length];
                        in.get(bytes);
                        raw = bytes;
                        break;
                    default:
                        throw new InvalidProtoMessageException("Protocol message tag had invalid wire type.");
                }
                int number = tag >>> 3;
                if (number == 0) {
                    throw new InvalidProtoMessageException("Protocol message contained an invalid tag (zero).");
                }
                // number > fields.length is tested first, so fields[number - 1] is never out of
                // range.
                if (number > fields.length || !read(fields[number - 1], tag & 7, raw)) {
                    // EMPTY is a single shared static instance, so appending to it would add
                    // fields to every message holding it. A private mutable array replaces it
                    // first.
                    if (unknownFields == IntObjectArray.EMPTY) {
                        unknownFields = IntObjectArray.createMutable();
                    }
                    unknownFields.append(tag, raw);
                }
            }
        } catch (BufferUnderflowException e) {
            throw new InvalidProtoMessageException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
    }

    /** Sets the field from what was read; false when its type doesn't take that wire type. */
    private boolean read(Field field, int wireType, Object raw) throws InvalidProtoMessageException {
        Class<?> type = field.getType();
        Object value;
        if (wireType == 0 && (type == int.class || type == long.class || type == boolean.class)) {
            long n = (Long) raw;
            // An int keeps only the low 32 bits, so a varint of 4294967297 reads as 1. A boolean
            // is true for any nonzero value.
            value = type == int.class ? (Object) (int) n : type == long.class ? (Object) n : (Object) (n != 0);
        } else if (wireType == 5 && type == float.class) {
            // Casts back to int first, undoing mergeFrom's sign extension before the bits are
            // reinterpreted.
            value = Float.intBitsToFloat((int) (long) (Long) raw);
        } else if (wireType == 1 && type == double.class) {
            value = Double.longBitsToDouble((Long) raw);
        } else if (wireType == 2 && type == String.class) {
            value = new String((byte[]) raw, StandardCharsets.UTF_8);
        } else if (wireType == 2 && type == ByteSequence.class) {
            value = ByteSequence.copyFrom((byte[]) raw);
        } else if (wireType == 2 && LiteMessage.class.isAssignableFrom(type)) {
            // The field's declared class picks the default whose fresh instance is parsed. The
            // result replaces whatever the field held.
            LiteMessage nested = (LiteMessage) defaultInstance(type.asSubclass(LiteMessage.class)).dynamicMethod(4);
            nested.mergeFrom(ByteBuffer.wrap((byte[]) raw).order(ByteOrder.LITTLE_ENDIAN));
            value = nested;
        } else {
            // False sends the raw value to unknown fields instead of failing the parse.
            return false;
        }
        set(field, this, value);
        return true;
    }

    private static Field[] fields(Class<?> type) {
        // getDeclaredFields skips inherited fields, so unknownFields is never numbered. Static and
        // synthetic fields are dropped, and the rest are made accessible once.
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> fields = new ArrayList<>();
            for (Field field : t.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            fields.sort(Comparator.comparing(Field::getName));
            return fields.toArray(new Field[0]);
        });
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes a tag and its value: a varint, fixed 64 or 32 bits, or length-delimited bytes. */
    private static void writeField(ByteArrayOutputStream out, int tag, Object value) {
        // The tag's low three bits decide the framing, so value must be a byte[] for type 2 and a
        // Long otherwise.
        writeVarint(out, tag);
        int wireType = tag & 7;
        if (wireType == 2) {
            byte[] bytes = (byte[]) value;
            writeVarint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (wireType == 0) {
            writeVarint(out, (Long) value);
        } else {
            long bits = (Long) value;
            // Fixed values go low byte first: 8 bytes for type 1, 4 for type 5. Each out.write
            // keeps only the low 8 bits.
            for (int i = 0; i < (wireType == 1 ? 8 : 4); i++) {
                out.write((int) (bits >>> (8 * i)));
            }
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        // Writes seven bits per byte, low group first, with the high bit set while more follow:
        // 300 becomes 0xAC then 0x02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static long readVarint(ByteBuffer in) throws InvalidProtoMessageException {
        long result = 0;
        // Reads at most ten bytes, at shifts 0 through 63; a tenth byte that still has its
        // continuation bit set makes the varint malformed.
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = in.get();
            result |= (long) (b & 0x7F) << shift;
            // A byte with its high bit clear is non-negative as a signed byte, and it ends the
            // varint.
            if (b >= 0) {
                return result;
            }
        }
        throw new InvalidProtoMessageException("CodedInputStream encountered a malformed varint.");
    }
}
