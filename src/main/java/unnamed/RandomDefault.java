package unnamed;

/** The default random generator: bits from the platform source. */
public final class RandomDefault extends AbstractRandom {
    public RandomDefault(Object marker) {
    }

    @Override
    public int nextBits(int bits) {
        return AbstractRandom.implementation.nextBits(bits);
    }
}
