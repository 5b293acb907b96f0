/*
 * Encodes values into an EncoderSink according to kind: 1 writes a Map.Entry's key and value as
 * two fields, while 0 and every other kind throw EncodingFailedException naming the value's class.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements TypeCaster {
    public final int kind;

    public MapEntryEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        switch (this.kind) {
            case 0:
                EncoderSink encoderContext = (EncoderSink) output;
                // A null value throws NullPointerException from getClass before this message is
                // built.
                throw new EncodingFailedException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) value;
                EncoderSink entryContext = (EncoderSink) output;
                // The key is written before the value, and a null key or value is passed to add as
                // is.
                entryContext.add(MapEntryFields.KEY, entry.getKey());
                entryContext.add(MapEntryFields.VALUE, entry.getValue());
                return;
            default:
                EncoderSink fallbackContext = (EncoderSink) output;
                throw new EncodingFailedException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
