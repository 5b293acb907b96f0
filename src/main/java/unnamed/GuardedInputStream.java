/*
 * Input stream wrapper that reports activity to a shared listener list. Each read that does not
 * return -1 passes its byte count to StreamGuards.notifyRead, so end of stream is never reported.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class GuardedInputStream extends FilterInputStream {
    public static final int INITIAL_STATE;
    /**
     * Held by reference: entries the caller adds or removes after construction are seen by later
     * reads and by close.
     */
    public final ArrayList listeners;

    static {
        INITIAL_STATE = 0;
    }

    public GuardedInputStream(InputStream in, ArrayList listeners) {
        super(in);
        this.listeners = listeners;
    }

    /**
     * Each non-null listener is told of the close, then the wrapped stream is closed.
     */
    @Override
    public final void close() throws IOException {
        for (Object listener : listeners) {
            if (listener != null) {
                StreamGuards.notifyClose(listener);
                continue;
            }
            // A null entry raises and swallows a NullPointerException, then moves on.
            try {
                throw null;
            } catch (Throwable ignored) {}
        }
        super.close();
    }

    @Override
    public final int read() throws IOException {
        // A single-byte read reports a count of 1.
        int result = in.read();
        if (result != -1) {
            StreamGuards.notifyRead(listeners, 1);
        }
        return result;
    }

    @Override
    public final int read(byte[] data) throws IOException {
        // Reports the count actually read, which can be less than data.length, or 0 for an empty
        // array.
        int result = in.read(data);
        if (result != -1) {
            StreamGuards.notifyRead(listeners, result);
        }
        return result;
    }

    @Override
    public final int read(byte[] data, int offset, int length) throws IOException {
        int result = in.read(data, offset, length);
        if (result != -1) {
            StreamGuards.notifyRead(listeners, result);
        }
        return result;
    }
}
