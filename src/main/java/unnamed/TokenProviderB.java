/*
 * Uses a smaller kind table than TokenProvider: kinds 1, 2, 4 and 6 return a ColorTokens role, and
 * every other kind, including 0, returns s.tone(10, 90) from the ThemeKey instead of a token.
 */
package unnamed;

import java.util.function.Function;

/** Background roles and tone functions taken from the scheme's tokens, chosen by kind. */
public final class TokenProviderB implements Function<ThemeKey, Object> {
    public final int kind;
    public final ColorTokens tokens;

    public TokenProviderB(int kind, ColorTokens tokens) {
        this.kind = kind;
        this.tokens = tokens;
    }

    @Override
    public Object apply(ThemeKey s) {
        switch (kind) {
            case 1: return tokens.secondaryFixed();
            case 2: return tokens.secondaryFixedDim();
            case 4: return tokens.tertiaryContainer();
            case 6: return tokens.secondaryContainer();
            default: return s.tone(10, 90);
        }
    }
}
