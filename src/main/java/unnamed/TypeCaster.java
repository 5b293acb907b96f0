package unnamed;

import java.io.IOException;

/** An object encoder: writes one value's fields into the context (an {@link EncoderSink}). */
public interface TypeCaster {
    void encode(Object value, Object context) throws IOException;
}
