/*
 * Chooses, by kind, a ThemeKey palette or an s.tone pair for a scheme role, with no color tokens
 * involved. Kinds 19 and 26 share tone(30, 30), and unlisted kinds such as 0 or 1 give s.neutral.
 */
package unnamed;

import java.util.function.Function;

/** Palette and tone functions of scheme roles, chosen by kind. */
public final class ToneProviderD implements Function<ThemeKey, Object> {
    public final int kind;

    public ToneProviderD(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(ThemeKey s) {
        switch (kind) {
            case 3: return s.primary;
            case 4: return s.tone(10, 10);
            case 8: return s.tone(94, 12);
            case 9: return s.neutralVariant;
            case 10: return s.tertiary;
            case 11: return s.tone(30, 80);
            case 14: return s.error;
            case 15: return s.tone(10, 90);
            case 19: case 26: return s.tone(30, 30);
            case 24: return s.tone(0, 0);
            case 25: return s.secondary;
            default: return s.neutral;
        }
    }
}
