/*
 * Chooses, by kind, what a scheme role draws on: a ThemeKey palette, an s.tone pair or, for kind
 * 23 only, tokens.highestSurface(s). Kind 23 thus needs the two-argument constructor, since the
 * one-argument constructor sets tokens to null.
 */
package unnamed;

import java.util.function.Function;

/** Palette, tone and background functions of scheme roles, chosen by kind. */
public final class ToneProviderB implements Function<ThemeKey, Object> {
    public final int kind;
    public final ColorTokens tokens;

    public ToneProviderB(int kind) {
        this(kind, null);
    }

    public ToneProviderB(int kind, ColorTokens tokens) {
        this.kind = kind;
        this.tokens = tokens;
    }

    @Override
    public Object apply(ThemeKey s) {
        switch (kind) {
            case 2: return s.error;
            case 3: case 20: return s.tone(100, 20);
            case 4: case 28: return s.primary;
            case 8: case 26: return s.neutralVariant;
            case 9: return s.tone(90, 30);
            case 11: return s.tone(90, 22);
            case 15: return s.tone(10, 90);
            case 19: return s.secondary;
            case 23: return tokens.highestSurface(s);
            case 25: return s.tone(100, 4);
            case 27: return s.tone(50, 60);
            case 29: return s.tone(40, 80);
            // Unlisted kinds, e.g. 0 or 1, give s.neutral.
            default: return s.neutral;
        }
    }
}
