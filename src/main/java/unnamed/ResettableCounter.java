/*
 * A single shared instance whose close() resets a static atomic counter to zero, so a
 * try-with-resources block on it ends with the counter cleared.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ResettableCounter implements AutoCloseable {
    public static final AtomicInteger counter = new AtomicInteger(0);
    public static final ResettableCounter INSTANCE = new ResettableCounter();

    @Override
    public final void close() {
        counter.set(0);
    }
}
