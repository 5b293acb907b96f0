package unnamed;

/** Compose's Color(argb) and Color.toArgb for sRGB colours. */
public final class ComposeColorPacking {
    public static long packColor(int argb) {
        return (argb & 0xffffffffL) << 32;
    }

    public static int toInt(long color) {
        return (int) (color >>> 32);
    }
}
