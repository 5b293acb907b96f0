package unnamed;

/** Assertions on values that must be there. */
public final class NonNullAssertions {
    private NonNullAssertions() {
    }

    /** The value; throws if it is null. */
    public static <T> T c(T value) {
        if (value == null) {
            throw new AssertionError("Expected object to not be null!");
        }
        return value;
    }
}
