package unnamed;

/**
 * Compose runtime's updateChangedFlags. A composable's changed flags hold bit 0 (force) and then
 * three bits a parameter: 0b001 same, 0b010 different, 0b011 static, and 0b100 for stable. When a
 * restart lambda calls the composable again with the arguments it kept, what was different then
 * is the same now.
 */
public final class ChangedFlags {
    public static int updateChangedFlags(int flags) {
        int result = flags;
        for (int shift = 1; shift < 31; shift += 3) {
            if ((flags >> shift & 3) == 2) {
                result = result & ~(3 << shift) | 1 << shift;
            }
        }
        return result;
    }
}
