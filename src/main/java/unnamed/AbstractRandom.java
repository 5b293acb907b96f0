/*
 * Base for random generators whose subclasses supply only nextBits; nextInt, nextLong and
 * nextSmallLong are all built on it. At class load, implementation becomes a LegacyRandomSource
 * when the known API level is below 34, and a ModernRandomSource otherwise, including when the
 * level is null.
 */
package unnamed;

public abstract class AbstractRandom {
    public static final RandomDefault Default = new RandomDefault(null);
    public static final RandomSource implementation;

    static {
        Integer apiLevel = PlatformVersion.apiLevel;
        implementation = apiLevel != null && apiLevel.intValue() < 34 ? new LegacyRandomSource() : new ModernRandomSource(0);
    }

    public AbstractRandom() {}

    public int nextInt() {
        return nextBits(32);
    }

    public long nextLong() {
        return ((long) nextInt() << 32) + nextInt();
    }

    // Uniform value in [-100, 100), rejecting samples from the incomplete last block.
    public long nextSmallLong() {
        long value;
        long remainder;
        do {
            // The unsigned shift clears the sign bit, so value is never negative. For example,
            // value 1234 gives remainder 34 and a result of -66.
            value = nextLong() >>> 1;
            remainder = value % 200L;
        } while (value - remainder + 199L < 0L);
        return -100L + remainder;
    }

    public abstract int nextBits(int bits);

    public AbstractRandom(int i) {}
}
