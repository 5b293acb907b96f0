package unnamed;

/** One step of a 31-multiplier hash chain: adds a field's hash, then multiplies. */
public final class HashMixer {
    public static int mix(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
