package unnamed;

import java.io.IOException;

/** Where an object encoder writes its fields: one named field a call. */
public interface EncoderSink {
    EncoderSink add(FieldKey key, Object value) throws IOException;

    EncoderSink addLong(FieldKey key, long value) throws IOException;

    EncoderSink addInt(FieldKey key, int value) throws IOException;

    EncoderSink addBoolean(FieldKey key, boolean value) throws IOException;
}
