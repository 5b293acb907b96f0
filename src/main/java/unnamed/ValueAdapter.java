package unnamed;

import android.util.JsonWriter;
import java.io.IOException;

/** A built-in JSON value adapter: kind 0 writes a String, kind 1 a Boolean. */
public final class ValueAdapter implements TypeCaster {
    public final int kind;

    public ValueAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        JsonWriter writer = (JsonWriter) context;
        if (kind == 0) {
            writer.value((String) value);
        } else {
            writer.value((Boolean) value);
        }
    }
}
