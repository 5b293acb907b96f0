package unnamed;

/** Hash helpers. */
public final class HashCodes {
    // One data-class hash step: adds the value's hash and multiplies.
    public static int addHash(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
