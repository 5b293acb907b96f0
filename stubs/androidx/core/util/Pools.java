// Stand-in for AndroidX Core's Pools: keeps released objects for reuse, up to a size.
package androidx.core.util;

import java.util.ArrayDeque;

public final class Pools {
    private Pools() {
    }

    public static class SynchronizedPool<T> {
        private final ArrayDeque<T> pool = new ArrayDeque<>();
        private final int maxPoolSize;

        public SynchronizedPool(int maxPoolSize) {
            this.maxPoolSize = maxPoolSize;
        }

        /** A released object, or null if none is kept. */
        public synchronized T acquire() {
            return pool.pollLast();
        }

        public synchronized boolean release(T instance) {
            if (pool.size() >= maxPoolSize || pool.contains(instance)) {
                return false;
            }
            pool.addLast(instance);
            return true;
        }
    }
}
