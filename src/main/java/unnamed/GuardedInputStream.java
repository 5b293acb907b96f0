package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class GuardedInputStream extends ForwardingInputStream {
    public static final int INITIAL_STATE;
    public final ArrayList listeners;

    static {
        INITIAL_STATE = 0;
    }

    public GuardedInputStream(InputStream in, ArrayList listeners) {
        super(in);
        this.listeners = listeners;
    }

    /**
     * Closing stops at the first non-null listener: it notifies and returns without closing the
     * wrapped stream. super.close runs only when the list is empty or every entry is null.
     */
    @Override
    public final void close() throws IOException {
        for (Object listener : listeners) {
            if (listener != null) {
                StreamGuards.notifyClose();
                return;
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
        int result = in.read();
        if (result != -1) {
            Iterator iterator = listeners.iterator();
            if (iterator.hasNext()) {
                throw IteratorErrors.fromNext(iterator);
            }
        }
        return result;
    }

    @Override
    public final int read(byte[] data) throws IOException {
        int result = in.read(data);
        if (result != -1) {
            Iterator iterator = listeners.iterator();
            if (iterator.hasNext()) {
                throw IteratorErrors.fromNext(iterator);
            }
        }
        return result;
    }

    @Override
    public final int read(byte[] data, int offset, int length) throws IOException {
        int result = in.read(data, offset, length);
        if (result != -1) {
            Iterator iterator = listeners.iterator();
            if (iterator.hasNext()) {
                throw IteratorErrors.fromNext(iterator);
            }
        }
        return result;
    }
}
