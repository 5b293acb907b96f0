package unnamed

/**
 * The messenger theme's colours, packed as Compose packs them; the companion reads Material3's
 * colour scheme as composables read it, through the composition local scheme.
 */
class ThemeColors(@JvmField val highlight: Long, @JvmField val background: Long) {
    /** The highlight as an Android colour int (a packed sRGB colour's high 32 bits), as views take it. */
    @JvmField val accentColor: Int = (highlight ushr 32).toInt()

    companion object {
        @JvmField val LIGHT = ThemeColors(0xff0f8bf0L shl 32, 0xffffffffL shl 32)

        /** The scheme in use; without a provided one, Material's baseline (seed #6750A4, light). */
        @JvmField
        val scheme = ColorSchemeValue { ColorSchemeFactory.createColorScheme(0xFF6750A4.toInt(), false) }

        private fun current(composer: UiComposer) = (composer as UiComposerImpl).consume(scheme) as Material3ColorScheme

        /** A scheme role's colour by its ColorSchemeKeyTokens ordinal, as far as read here (Background 0 to Scrim 29). */
        @JvmStatic
        fun tokenColor(composer: UiComposer, token: Int): Long = with(current(composer)) {
            longArrayOf(
                background, error, errorContainer, inverseOnSurface, inversePrimary, inverseSurface, onBackground, onError,
                onErrorContainer, onPrimary, onPrimaryContainer, onPrimaryFixed, onPrimaryFixedVariant, onSecondary,
                onSecondaryContainer, onSecondaryFixed, onSecondaryFixedVariant, onSurface, onSurfaceVariant, onTertiary,
                onTertiaryContainer, onTertiaryFixed, onTertiaryFixedVariant, outline, outlineVariant, primary,
                primaryContainer, primaryFixed, primaryFixedDim, scrim,
            )[token]
        }

        /** The content colour that goes on a scheme's background colour (the first role it matches); black on any other. */
        @JvmStatic
        fun contentColorFor(background: Long, composer: UiComposer): Long = with(current(composer)) {
            listOf(
                primary to onPrimary, secondary to onSecondary, tertiary to onTertiary, this.background to onBackground,
                error to onError, primaryContainer to onPrimaryContainer, secondaryContainer to onSecondaryContainer,
                tertiaryContainer to onTertiaryContainer, errorContainer to onErrorContainer,
                inverseSurface to inverseOnSurface, surfaceVariant to onSurfaceVariant, surfaceContainerLow to onSurface,
                surfaceContainer to onSurface, surfaceContainerHigh to onSurface, surfaceContainerHighest to onSurface,
                surface to onSurface,
            ).firstOrNull { it.first == background }?.second ?: (0xFF000000L shl 32)
        }
    }
}
