package unnamed;

import java.util.Random;

/** Random bits from a java.util.Random per thread (API levels below 34). */
public final class LegacyRandomSource extends RandomSource {
    private final ThreadLocal<Random> random = ThreadLocal.withInitial(Random::new);

    @Override
    public int nextBits(int bits) {
        return upperBits(this.random.get().nextInt(), bits);
    }
}
