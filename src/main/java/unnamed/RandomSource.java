package unnamed;

/** Where AbstractRandom.Default takes its random bits from. */
public abstract class RandomSource {
    // The upper bits of a random int; 0 bits give 0.
    public abstract int nextBits(int bits);

    protected static int upperBits(int value, int bits) {
        return (value >>> (32 - bits)) & (-bits >> 31);
    }

    /** A uniform int in [0, bound), for a positive bound. */
    public int nextInt(int bound) {
        if ((bound & -bound) == bound) {
            return nextBits(31 - Integer.numberOfLeadingZeros(bound));
        }
        int bits;
        int value;
        // Draws from the incomplete last block of bound-sized ranges are thrown away.
        do {
            bits = nextBits(32) >>> 1;
            value = bits % bound;
        } while (bits - value + (bound - 1) < 0);
        return value;
    }
}
