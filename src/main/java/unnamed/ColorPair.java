package unnamed;

/** A tonal palette: the hue (light) and chroma (dark) that all its tones share. */
public final class ColorPair {
    public final double light;
    public final double dark;

    public ColorPair(double hue, double chroma) {
        this.light = hue;
        this.dark = chroma;
    }
}
