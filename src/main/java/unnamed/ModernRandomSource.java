/*
 * Draws a new int from the calling thread's ThreadLocalRandom on each call and passes it to
 * upperBits with the requested bit count.
 */
package unnamed;

import java.util.concurrent.ThreadLocalRandom;

/** Random bits from ThreadLocalRandom. */
public final class ModernRandomSource extends RandomSource {
    public ModernRandomSource(int kind) {
    }

    @Override
    public int nextBits(int bits) {
        return upperBits(ThreadLocalRandom.current().nextInt(), bits);
    }
}
