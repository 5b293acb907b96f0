package unnamed;

/** Material3's colour scheme as composables read it, through the composition local scheme. */
public final class ThemeColors {
    /** The scheme in use; without a provided one, Material's baseline (seed #6750A4, light). */
    public static final ColorSchemeValue scheme = new ColorSchemeValue(() -> ColorSchemeFactory.createColorScheme(0xFF6750A4, false));

    /**
     * The colour of a scheme role by its ColorSchemeKeyTokens ordinal, as far as they are read here
     * (Background 0 to Scrim 29).
     */
    public static long tokenColor(UiComposer composer, int token) {
        ColorScheme2 s = (ColorScheme2) ((UiComposerImpl) composer).consume(scheme);
        long[] roles = {s.background, s.error, s.errorContainer, s.inverseOnSurface, s.inversePrimary, s.inverseSurface,
                s.onBackground, s.onError, s.onErrorContainer, s.onPrimary, s.onPrimaryContainer, s.onPrimaryFixed,
                s.onPrimaryFixedVariant, s.onSecondary, s.onSecondaryContainer, s.onSecondaryFixed, s.onSecondaryFixedVariant,
                s.onSurface, s.onSurfaceVariant, s.onTertiary, s.onTertiaryContainer, s.onTertiaryFixed,
                s.onTertiaryFixedVariant, s.outline, s.outlineVariant, s.primary, s.primaryContainer, s.primaryFixed,
                s.primaryFixedDim, s.scrim};
        return roles[token];
    }

    /** The content colour that goes on a scheme's background colour; black on any other colour. */
    public static long contentColorFor(long background, UiComposer composer) {
        ColorScheme2 s = (ColorScheme2) ((UiComposerImpl) composer).consume(scheme);
        long[] pairs = {s.primary, s.onPrimary, s.secondary, s.onSecondary, s.tertiary, s.onTertiary, s.background,
                s.onBackground, s.error, s.onError, s.primaryContainer, s.onPrimaryContainer, s.secondaryContainer,
                s.onSecondaryContainer, s.tertiaryContainer, s.onTertiaryContainer, s.errorContainer, s.onErrorContainer,
                s.inverseSurface, s.inverseOnSurface, s.surface, s.onSurface, s.surfaceVariant, s.onSurfaceVariant,
                s.surfaceContainerLow, s.onSurface, s.surfaceContainer, s.onSurface, s.surfaceContainerHigh, s.onSurface,
                s.surfaceContainerHighest, s.onSurface};
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i] == background) {
                return pairs[i + 1];
            }
        }
        return 0xFF000000L << 32;
    }
}
