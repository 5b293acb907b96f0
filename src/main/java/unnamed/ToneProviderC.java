/*
 * Chooses, by kind, a ThemeKey palette or an s.tone pair for a scheme role. The tokens constructor
 * sets kind to -1, whose case returns the static ColorTokens.inverseSurface().
 */
package unnamed;

import java.util.function.Function;

/** Palette and tone functions of scheme roles, chosen by kind; with tokens, the inverse surface. */
public final class ToneProviderC implements Function<ThemeKey, Object> {
    public final int kind;
    public final ColorTokens tokens;

    public ToneProviderC(int kind) {
        this.kind = kind;
        this.tokens = null;
    }

    public ToneProviderC(ColorTokens tokens) {
        this.kind = -1;
        this.tokens = tokens;
    }

    @Override
    public Object apply(ThemeKey s) {
        switch (kind) {
            case -1: return ColorTokens.inverseSurface();
            case 0: case 7: return s.secondary;
            case 1: return s.tone(10, 10);
            case 4: return s.tone(95, 20);
            case 6: return s.tertiary;
            case 8: return s.tone(87, 6);
            // Unlisted kinds, e.g. 2, 3 or 5, give s.neutral.
            default: return s.neutral;
        }
    }
}
