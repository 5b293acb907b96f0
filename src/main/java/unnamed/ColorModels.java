package unnamed;

/** Compose's colour spaces: the packed colours here are all sRGB. */
public final class ColorModels {
    public static final ColorModel space = new ColorModel("sRGB IEC61966-2.1");
}
