/*
 * Forwards reads, skips and close to a wrapped stream. available() returns a fixed count that
 * drops to zero the first time any read method sees the end of the stream, so callers learn only
 * whether the end was reached, not how many bytes are buffered.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Reports a large {@code available()} until the wrapped stream reaches its end. */
public final class EofAwareInputStream extends InputStream {
    public final InputStream wrapped;
    public int remaining;
    public EofAwareInputStream(InputStream stream) {
        this.wrapped = stream;
        // 2^30, which is 1073741824, stays until a read returns -1.
        this.remaining = 1<<30;
    }

    @Override
    public final int available() {
        return this.remaining;
    }

    @Override
    public final void close() throws IOException {
        wrapped.close();
    }


    @Override
    public final int read() throws IOException {
        int r = wrapped.read();
        if (r == -1) {
            remaining = 0;
        }
        return r;
    }

    @Override
    public final long skip(long value) throws IOException {
        // Skipping never changes remaining, even past the end; only a read that returns -1 sets it
        // to zero.
        return wrapped.skip(value);
    }

    @Override
    public final int read(byte[] buf) throws IOException {
        int r = wrapped.read(buf);
        if (r == -1) {
            remaining = 0;
        }
        return r;
    }

    @Override
    public final int read(byte[] buf, int off, int len) throws IOException {
        int r = wrapped.read(buf, off, len);
        if (r == -1) {
            remaining = 0;
        }
        return r;
    }
}
