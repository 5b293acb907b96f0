package unnamed;

/** Float equality as Kotlin data classes compare floats. */
public final class FloatComparison {
    // As boxed Float equality: NaN equals NaN, and 0.0 differs from -0.0.
    public static boolean areEqual(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
