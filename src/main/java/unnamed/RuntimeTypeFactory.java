/*
 * Registration fills one map in each direction, and create wires an adapter only for the exact
 * base type. Reading parses the JSON into a tree, picks a subtype by its label and lets that
 * subtype's delegate adapter build the value from the tree. Writing serialises through the
 * delegate for the value's runtime class and then adds the label.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gson adapters for a base type whose JSON objects name their subtype in "type". A label no
 * subtype is registered under reads as the type registered as "UnSupported", so new kinds from
 * the server don't fail the whole answer. One subtype may stand under several labels.
 */
public final class RuntimeTypeFactory implements TypeAdapterFactory {
    private final Class<?> baseType;
    public final Map<String, Class<?>> labelToType = new LinkedHashMap<>();
    public final Map<Class<?>, String> typeToLabel = new LinkedHashMap<>();

    public RuntimeTypeFactory(Class<?> baseType) {
        this.baseType = baseType;
    }

    public RuntimeTypeFactory registerSubtype(Class<?> type, String label) {
        labelToType.put(label, type);
        // When one subtype is registered under several labels, this keeps only the last one, so
        // writing always emits the most recently registered label.
        typeToLabel.put(type, label);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Requests for a subtype itself, or for any other type, get null, so Gson falls back to
        // its other factories.
        if (type.getRawType() != baseType) {
            return null;
        }
        TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
        Map<Class<?>, TypeAdapter<Object>> delegates = new HashMap<>();
        for (Class<?> subtype : labelToType.values()) {
            // Passing this factory to getDelegateAdapter skips it, so a subtype's adapter cannot
            // loop back into this one.
            delegates.put(subtype, (TypeAdapter<Object>) gson.getDelegateAdapter(this, TypeToken.get(subtype)));
        }
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement element = elements.read(in);
                if (element == null || element.isJsonNull()) {
                    return null;
                }
                // A non-object element such as a string or array makes getAsJsonObject throw.
                JsonElement label = element.getAsJsonObject().get("type");
                // A missing or JSON-null "type" field is treated like an unknown label and falls
                // through to "UnSupported".
                Class<?> subtype = label == null || label.isJsonNull() ? null : labelToType.get(label.getAsString());
                if (subtype == null) {
                    subtype = labelToType.get("UnSupported");
                }
                if (subtype == null) {
                    throw new JsonParseException("No " + baseType.getSimpleName() + " subtype for " + label);
                }
                // The delegate receives the whole tree, including the "type" field.
                return (R) delegates.get(subtype).fromJsonTree(element);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                JsonObject object = delegates.get(value.getClass()).toJsonTree(value).getAsJsonObject();
                // A "type" field already produced by the subtype's own serialisation is kept
                // rather than overwritten.
                if (!object.has("type")) {
                    object.addProperty("type", typeToLabel.get(value.getClass()));
                }
                elements.write(out, object);
            }
        };
    }
}
