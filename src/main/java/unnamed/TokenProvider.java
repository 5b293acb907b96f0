/*
 * Chooses a background color for a scheme role by kind: apply switches on kind and mostly returns
 * a ColorTokens role, ignoring the ThemeKey argument. Kind 23 alone reads the key, as s.tone(10,
 * 90), and any unlisted kind falls to tokens.primary().
 */
package unnamed;

import java.util.function.Function;

/** Background roles and a tone function taken from the scheme's tokens, chosen by kind. */
public final class TokenProvider implements Function<ThemeKey, Object> {
    public final int kind;
    public final ColorTokens tokens;

    public TokenProvider(int kind, ColorTokens tokens) {
        this.kind = kind;
        this.tokens = tokens;
    }

    @Override
    public Object apply(ThemeKey s) {
        switch (kind) {
            // Kinds can share a role, as 0 and 18 do here; kind 2 is unlisted and so gives
            // primary.
            case 0: case 18: return tokens.primaryFixed();
            case 1: case 19: return tokens.primaryFixedDim();
            case 3: return tokens.errorContainer();
            case 7: return tokens.secondaryFixed();
            case 8: case 13: return tokens.tertiaryFixed();
            case 9: return tokens.secondaryFixedDim();
            case 11: case 14: return tokens.tertiaryFixedDim();
            case 20: return tokens.tertiary();
            case 22: return tokens.error();
            case 23: return s.tone(10, 90);
            case 24: return tokens.primaryContainer();
            case 29: return tokens.secondary();
            default: return tokens.primary();
        }
    }
}
