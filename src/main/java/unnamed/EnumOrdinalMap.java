/*
 * Builds a lookup table indexed by MappedKind value position and sized to the number of values. It
 * maps seven positions to case numbers 1 to 7, for example position 3 to 1 and position 0 to 6.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    public static final int[] mapping;

    static {
        // Positions not assigned below, and any beyond index 6, keep the default 0.
        int[] values = new int[MappedKind.allValues().length];
        mapping = values;
        try {
            values[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
