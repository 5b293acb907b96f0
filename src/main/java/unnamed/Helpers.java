package unnamed;

/** Small arithmetic helpers. */
public final class Helpers {
    /** capacity * multiplier / divisor + increment, at least minimum: the next array size of a growing list. */
    public static int growCapacity(int capacity, int multiplier, int divisor, int increment, int minimum) {
        return Math.max(capacity * multiplier / divisor + increment, minimum);
    }
}
