package unnamed;

/** Where AbstractRandom.Default takes its random bits from. */
public abstract class RandomSource {
    // The upper bits of a random int; 0 bits give 0.
    public abstract int nextBits(int bits);

    protected static int upperBits(int value, int bits) {
        return (value >>> (32 - bits)) & (-bits >> 31);
    }
}
