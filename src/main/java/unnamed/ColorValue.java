package unnamed;

/** Compose's Color: an sRGB colour packed in a long, ARGB in the high 32 bits. */
public final class ColorValue {
    /** Compose's stability marker of the class. */
    public static final int classMarker = 0;

    /** Compose's Color.Unspecified, packed. */
    public static final long DEFAULT = 16L;
    public final long argb;

    public ColorValue(long argb) {
        this.argb = argb;
    }

    public long getValue() {
        return argb;
    }

    public static boolean equalsValue(long color, long other) {
        return color == other;
    }

    /** As Compose prints a colour: its channels from 0 to 1 and its colour space. */
    public static String toText(long color) {
        int argb = (int) (color >>> 32);
        return "Color(" + (argb >> 16 & 0xff) / 255f + ", " + (argb >> 8 & 0xff) / 255f + ", " + (argb & 0xff) / 255f + ", "
                + (argb >>> 24) / 255f + ", " + ColorModels.space.name + ")";
    }
}
