package unnamed;

/**
 * A scheme from a seed colour, light or dark, with the tonal palettes its roles take tones from
 * (Material's tonal-spot scheme).
 */
public final class ThemeKey {
    public final SchemeColor seed;
    public final boolean isDark;
    public final ColorPair primary;
    public final ColorPair secondary;
    public final ColorPair tertiary;
    public final ColorPair neutral;
    public final ColorPair neutralVariant;
    public final ColorPair error;

    public ThemeKey(SchemeColor seed, boolean isDark) {
        this.seed = seed;
        this.isDark = isDark;
        primary = new ColorPair(seed.hue, 36);
        secondary = new ColorPair(seed.hue, 16);
        tertiary = new ColorPair((seed.hue + 60) % 360, 24);
        neutral = new ColorPair(seed.hue, 6);
        neutralVariant = new ColorPair(seed.hue, 8);
        error = new ColorPair(25, 84);
    }

    /** The tone for this scheme: light in a light scheme, dark in a dark one. */
    public Double tone(double light, double dark) {
        return isDark ? dark : light;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ThemeKey && ((ThemeKey) other).seed.argb == seed.argb && ((ThemeKey) other).isDark == isDark;
    }

    @Override
    public int hashCode() {
        return seed.argb * 31 + (isDark ? 1 : 0);
    }
}
