package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;
import java.util.Arrays;

import org.junit.Test;

public class AbstractRandomTest {
    /** Gives the queued ints as its bits. */
    static final class FixedRandom extends AbstractRandom {
        final ArrayDeque<Integer> ints;

        FixedRandom(Integer... ints) {
            this.ints = new ArrayDeque<>(Arrays.asList(ints));
        }

        @Override
        public int nextBits(int bits) {
            return ints.removeFirst();
        }
    }

    @Test
    public void defaultSmallLongsStayInRange() {
        // Off Android the API level is unknown, which selects the modern source.
        assertTrue(AbstractRandom.implementation instanceof ModernRandomSource);
        for (int i = 0; i < 2000; i++) {
            long value = AbstractRandom.Default.nextSmallLong();
            assertTrue(String.valueOf(value), value >= -100 && value < 100);
        }
    }

    @Test
    public void nextLongAddsTheLowIntSigned() {
        assertEquals(4294967295L, new FixedRandom(1, -1).nextLong());
    }

    @Test
    public void smallLongRejectsThePartialLastBlock() {
        // (0, -1) gives -1, so the value is Long.MAX_VALUE, in the last, partial block of 200: drawn again.
        FixedRandom random = new FixedRandom(0, -1, 0, 5);
        assertEquals(-98L, random.nextSmallLong());
        assertTrue(random.ints.isEmpty());
    }
}
