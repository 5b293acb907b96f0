/*
 * Chooses, by kind, what a scheme role draws on: a ThemeKey palette, an s.tone pair or a color
 * token. Only kind 15 reads the tokens field, so it needs the two-argument constructor; the
 * one-argument constructor leaves tokens null, and no other kind reads it.
 */
package unnamed;

import java.util.function.Function;

/** Palette, tone and background functions of scheme roles, chosen by kind. */
public final class ToneProvider implements Function<ThemeKey, Object> {
    public final int kind;
    public final ColorTokens tokens;

    public ToneProvider(int kind) {
        this(kind, null);
    }

    public ToneProvider(int kind, ColorTokens tokens) {
        this.kind = kind;
        this.tokens = tokens;
    }

    @Override
    public Object apply(ThemeKey s) {
        switch (kind) {
            case 0: return s.tone(96, 10);
            case 3: case 12: return s.tertiary;
            case 4: case 9: return s.tone(98, 6);
            case 5: return s.tone(10, 10);
            case 11: return s.tone(92, 17);
            case 14: return s.tone(10, 90);
            case 15: return tokens.background();
            case 16: return s.neutralVariant;
            case 17: return s.tone(80, 30);
            case 19: return s.tone(98, 24);
            case 20: case 23: case 28: return s.primary;
            case 21: case 22: return s.tone(100, 20);
            case 24: return s.tone(80, 40);
            // A static call, so kind 25 does not need tokens either.
            case 25: return ColorTokens.inverseSurface();
            case 29: return s.tone(30, 30);
            // Unlisted kinds, e.g. 1 or 6, give s.neutral.
            default: return s.neutral;
        }
    }
}
