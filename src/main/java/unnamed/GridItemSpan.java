/*
 * Value wrapper around one packed long; equality and hashing use that value alone.
 */
package unnamed;

public final class GridItemSpan {
    public final long packedValue;

    public GridItemSpan(long packedValue) {
        this.packedValue = packedValue;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof GridItemSpan)) {
            return false;
        }
        return this.packedValue == ((GridItemSpan) other).packedValue;
    }

    public final int hashCode() {
        long j = this.packedValue;
        // Folds the high 32 bits into the low 32 bits, the same result as Long.hashCode.
        return (int) (j ^ (j >>> 32));
    }

    public final String toString() {
        return JsonUtils.join(this.packedValue, "GridItemSpan(packedValue=", ")");
    }
}
