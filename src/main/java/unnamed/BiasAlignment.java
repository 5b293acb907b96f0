/*
 * Places a child inside a larger space using two biases from -1 to 1. The horizontal bias is
 * mirrored for non-left-to-right layouts, and the offset is returned packed the same way as the
 * sizes it takes.
 */
package unnamed;

public final class BiasAlignment implements PackedAlignment {

    public final float horizontalBias;

    public final float verticalBias;

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    // Sizes are packed as width in the high 32 bits and height in the low 32 bits.
    @Override
    public final long align(long size, long space, LayoutDirection layoutDir) {
        // Half the free space on each axis: a bias of -1 maps to 0, a bias of 0 to the center, and
        // a bias of 1 to the full gap.
        float halfHeight = ((int) (space & 0xffffffffL) - (int) (size & 0xffffffffL)) / 2.0f;
        float halfWidth = ((int) (space >> 32) - (int) (size >> 32)) / 2.0f;
        LayoutDirection ltr = LayoutDirection.Ltr;
        float bias = this.horizontalBias;
        if (layoutDir != ltr) {
            bias *= -1.0f;
        }
        // Example: width 100 in space 300 gives halfWidth 100, and bias 0.5 gives round(1.5 * 100)
        // = 150.
        int x = Math.round((bias + 1.0f) * halfWidth);
        // The vertical bias is never mirrored, and y is masked into the low half so that a
        // negative offset cannot spill into x.
        return Math.round((1.0f + this.verticalBias) * halfHeight) & 0xffffffffL | (long) x << 32;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiasAlignment)) {
            return false;
        }
        BiasAlignment biasAlignment = (BiasAlignment) obj;
        return Float.compare(this.horizontalBias, biasAlignment.horizontalBias) == 0 && Float.compare(this.verticalBias, biasAlignment.verticalBias) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.verticalBias) + (Float.hashCode(this.horizontalBias) * 31);
    }

    public final String toString() {
        return "BiasAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + this.verticalBias + ')';
    }
}
