package unnamed;

import java.util.function.Supplier;

/** Memoising suppliers. */
public final class Memoizer {
    // The first get() asks the delegate; later ones return that first value.
    public static Supplier memoize(Supplier delegate) {
        return new Supplier() {
            private boolean done;
            private Object value;

            @Override
            public synchronized Object get() {
                if (!done) {
                    value = delegate.get();
                    done = true;
                }
                return value;
            }
        };
    }
}
