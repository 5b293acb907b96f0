/*
 * Thin helpers over Kotlin's lazy. lazyOf and lazy both return LazyKt.lazy's synchronized value
 * unchanged, while create wraps one in a LazyDigest that forwards getValue and isInitialized.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Lazy values. */
public final class LazyUtils {
    public static Lazy lazyOf(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    public static Lazy lazy(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    /** Made once, under a lock, on first use. */
    public static LazyDigest create(Function0 initializer) {
        Lazy lazy = LazyKt.lazy(initializer);
        // Callers can hold the LazyDigest type, and the initializer still runs at most once.
        return new LazyDigest() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                // True once a getValue call has finished running the initializer.
                return lazy.isInitialized();
            }
        };
    }
}
