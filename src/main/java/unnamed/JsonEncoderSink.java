/*
 * Drives an android.util.JsonWriter over a tree of values. encode wraps a StringWriter, writes one
 * value and flushes. write picks a branch by type, and adapters call back through the add methods
 * to emit object fields, which recurse into write for nested values. The checks run in a fixed
 * order, so a Number, byte array or Collection never reaches the registry's adapters.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collection;

/**
 * The JSON encoder that a {@link TypeAdapterRegistry} configures: a registered adapter writes its
 * type as an object of named fields, a built-in one (String, Boolean, Date) as a value, and a type
 * with neither goes to the registry's fallback. Numbers, byte arrays (Base64) and collections
 * (arrays) are written as they are.
 */
public final class JsonEncoderSink implements EncoderSink {
    private final JsonWriter writer;
    private final TypeAdapterRegistry registry;

    public JsonEncoderSink(Writer out, TypeAdapterRegistry registry) {
        this.writer = new JsonWriter(out);
        this.registry = registry;
    }

    public static String encode(TypeAdapterRegistry registry, Object value) throws IOException {
        StringWriter out = new StringWriter();
        JsonEncoderSink sink = new JsonEncoderSink(out, registry);
        sink.write(value);
        // Flushes so that the StringWriter holds all the written text before it is read.
        sink.writer.flush();
        return out.toString();
    }

    public void write(Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof byte[]) {
            writer.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        } else if (value instanceof Collection) {
            writer.beginArray();
            for (Object item : (Collection<?>) value) {
                write(item);
            }
            writer.endArray();
        } else if (registry.registeredAdapters.containsKey(value.getClass())) {
            // The braces are opened and closed here; the adapter only writes named fields back
            // through this sink.
            writer.beginObject();
            ((TypeCaster) registry.registeredAdapters.get(value.getClass())).encode(value, this);
            writer.endObject();
        } else if (registry.builtinAdapters.containsKey(value.getClass())) {
            ((TypeCaster) registry.builtinAdapters.get(value.getClass())).encode(value, writer);
        } else {
            // Reached by any non-null value that neither map knows. The fallback gets this sink,
            // not the raw writer.
            registry.fallbackAdapter.encode(value, this);
        }
    }

    @Override
    public EncoderSink add(FieldKey key, Object value) throws IOException {
        // A null field is skipped, name and all, unless serializeNulls is set. In that case write
        // emits a JSON null.
        if (value != null || registry.serializeNulls) {
            writer.name(key.name);
            write(value);
        }
        return this;
    }

    @Override
    public EncoderSink addLong(FieldKey key, long value) throws IOException {
        writer.name(key.name).value(value);
        return this;
    }

    @Override
    public EncoderSink addInt(FieldKey key, int value) throws IOException {
        writer.name(key.name).value(value);
        return this;
    }

    @Override
    public EncoderSink addBoolean(FieldKey key, boolean value) throws IOException {
        writer.name(key.name).value(value);
        return this;
    }
}
