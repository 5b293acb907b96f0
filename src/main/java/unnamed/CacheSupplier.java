/*
 * Supplies one of two values, chosen by the kind fixed at construction. Kind 0 sizes a cache from
 * the device memory class, kind 1 returns the application cache directory, and any other kind
 * returns the source unchanged. The source must have the type its kind expects, or the cast in
 * get() throws.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public final class CacheSupplier implements java.util.function.Supplier {
    public final Object source;
    public final int kind;
    public CacheSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                int memoryClass = ((ActivityManager)this.source).getMemoryClass()*1048576;
                int limit = Math.min(memoryClass, Integer.MAX_VALUE);

                // fixed sizes for small heaps, otherwise a quarter of the memory class
                int cacheSize;
                // Below 32 MiB the size is 4 MiB, and below 64 MiB it is 6 MiB. A memory class of
                // 256 gives 268435456 bytes, which passes both thresholds, so the size is
                // 67108864.
                if (limit < 33554432) {
                    cacheSize = 0x400000;
                }else {
                    if (limit < 67108864) {
                        cacheSize = 0x600000;
                    }else {
                        cacheSize = limit / 4;
                    }
                }

                return new CacheParams(cacheSize, 0x100, 0x7fffffff, 0x7fffffff);
            case 1:
                Context context = ((ContextHolder)this.source).context;
                return context.getApplicationContext().getCacheDir();
        }
        return this.source;
    }
}
