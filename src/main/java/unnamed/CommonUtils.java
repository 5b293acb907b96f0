package unnamed;

/** Hash helpers. */
public final class CommonUtils {
    // One data-class hash step: adds the float's hash and multiplies.
    public static int hashFloat(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
