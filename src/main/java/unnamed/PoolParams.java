/*
 * Carries four int sizing limits for a byte-array pool; the constructor stores each one as given,
 * without checking them against one another.
 */
package unnamed;

/** Sizes of a byte-array pool (see ValueFactory kind 1). */
public final class PoolParams {
    public final int maxSizeSoftCap;
    public final int maxSizeHardCap;
    public final int maxPoolSize;
    public final int maxBucketSize;

    public PoolParams(int maxSizeSoftCap, int maxSizeHardCap, int maxPoolSize, int maxBucketSize) {
        this.maxSizeSoftCap = maxSizeSoftCap;
        this.maxSizeHardCap = maxSizeHardCap;
        this.maxPoolSize = maxPoolSize;
        this.maxBucketSize = maxBucketSize;
    }
}
