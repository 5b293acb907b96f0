package unnamed;

import java.util.HashMap;
import java.util.function.Function;

/**
 * A colour role of a scheme: its palette and tone, and the background it must stand out from by
 * its contrast ratio. Schemes run at normal contrast.
 */
public final class ColorRole {
    public final String name;
    public final Function pairFactory;
    public final Function tone;
    public final boolean isBackground;
    public final Function background;
    public final Function secondBackground;
    public final ToneLevels contrast;
    public final Object toneDeltaPair;
    /** The colours resolved for schemes, see ColorSchemeFactory.resolveColor. */
    public final HashMap cache = new HashMap();

    public ColorRole(String name, Function pairFactory, Function tone, boolean isBackground, Function background,
            Function secondBackground, ToneLevels contrast, Object toneDeltaPair) {
        this.name = name;
        this.pairFactory = pairFactory;
        this.tone = tone;
        this.isBackground = isBackground;
        this.background = background;
        this.secondBackground = secondBackground;
        this.contrast = contrast;
        this.toneDeltaPair = toneDeltaPair;
    }

    /** The role's tone in the scheme, moved away from its backgrounds until it has the contrast it needs. */
    public double toneFor(ThemeKey scheme) {
        double tone = (Double) this.tone.apply(scheme);
        if (background == null) {
            return tone;
        }
        double ratio = contrast.normal;
        tone = standOut(tone, ((ColorRole) background.apply(scheme)).toneFor(scheme), ratio);
        if (secondBackground != null) {
            tone = standOut(tone, ((ColorRole) secondBackground.apply(scheme)).toneFor(scheme), ratio);
        }
        return tone;
    }

    /** Contrast ratio of two tones, by their luminance as WCAG counts it. */
    public static double ratio(double tone, double other) {
        double y1 = SchemeColor.yFromTone(tone);
        double y2 = SchemeColor.yFromTone(other);
        return (Math.max(y1, y2) + 5) / (Math.min(y1, y2) + 5);
    }

    // Keeps tone when it has the ratio against the background; else the nearest tone that has it,
    // lighter on a dark background and darker on a light one when both do, else the better end.
    private static double standOut(double tone, double background, double ratio) {
        if (ratio(tone, background) >= ratio) {
            return tone;
        }
        double y = SchemeColor.yFromTone(background);
        double lighter = Math.min(100, SchemeColor.toneFromY(ratio * (y + 5) - 5) + 0.4);
        double darker = Math.max(0, SchemeColor.toneFromY((y + 5) / ratio - 5) - 0.4);
        boolean darkerFits = ratio(darker, background) >= ratio;
        if (ratio(lighter, background) >= ratio && (background < 60 || !darkerFits)) {
            return lighter;
        }
        if (darkerFits) {
            return darker;
        }
        return ratio(100, background) >= ratio(0, background) ? 100 : 0;
    }
}
