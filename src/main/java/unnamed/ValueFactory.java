/*
 * Supplies a value chosen by kind: a memoized default supplier for 0, pool parameters sized from
 * the heap limit for 1, TRUE for 2, and FALSE for any other kind.
 */
package unnamed;

public final class ValueFactory implements java.util.function.Supplier {
    public final int kind;

    public ValueFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Memoizer.memoize(SupplierDefaults.DEFAULT);
            case 1:
                {
                    // Pool size scales with the heap limit
                    int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
                    int poolSize;
                    // A heap below 16 MiB gets a 1 MiB pool, below 32 MiB gets 2 MiB, and anything
                    // larger gets 4 MiB. For example, a 512 MiB heap gives 4194304 bytes and a
                    // per-bucket value of 524288.
                    if (maxMemory < 16777216) {
                        poolSize = 1048576;
                    } else if (maxMemory < 33554432) {
                        poolSize = 2097152;
                    } else {
                        poolSize = 4194304;
                    }
                    int perBucket = poolSize / 8;
                    return new PoolParams(poolSize, Integer.MAX_VALUE, poolSize, perBucket);
                }
            case 2:
                return Boolean.TRUE;
            default:
                return Boolean.FALSE;
        }
    }
}
