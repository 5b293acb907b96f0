/*
 * Holds eight packed color values: background, surface, primary and secondary, each with its
 * paired foreground. copy builds a new scheme where each argument replaces its field unless it
 * holds the unspecified marker. Equality compares every color through ColorValue, and the hash
 * folds the colors in declaration order.
 */
package unnamed;

public final class ColorScheme {
    /**
     * Each color is a packed long and is compared through ColorValue.equalsValue rather than by
     * raw equality.
     */
    public final long background;
    public final long onBackground;
    public final long surface;
    public final long onSurface;
    public final long primary;
    public final long onPrimary;
    public final long secondary;
    public final long onSecondary;

    public ColorScheme(long background, long onBackground, long surface, long onSurface, long primary, long onPrimary, long secondary, long onSecondary) {
        this.background = background;
        this.onBackground = onBackground;
        this.surface = surface;
        this.onSurface = onSurface;
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.secondary = secondary;
        this.onSecondary = onSecondary;
    }

    // A value of 16 means "unspecified" and keeps the current color.
    public final ColorScheme copy(long background, long onBackground, long surface, long onSurface, long primary, long onPrimary, long secondary, long onSecondary) {
        long newBackground;
        long newOnBackground;
        long newSurface;
        long newOnSurface;
        long newPrimary;
        long newOnPrimary;
        if (background != 16) {
            newBackground = background;
        } else {
            newBackground = this.background;
        }
        if (onBackground != 16) {
            newOnBackground = onBackground;
        } else {
            newOnBackground = this.onBackground;
        }
        if (surface != 16) {
            newSurface = surface;
        } else {
            newSurface = this.surface;
        }
        if (onSurface != 16) {
            newOnSurface = onSurface;
        } else {
            newOnSurface = this.onSurface;
        }
        if (primary != 16) {
            newPrimary = primary;
        } else {
            newPrimary = this.primary;
        }
        if (onPrimary != 16) {
            newOnPrimary = onPrimary;
        } else {
            newOnPrimary = this.onPrimary;
        }
        // The last two parameters are reused as results and replaced in place when they hold the
        // marker.
        if (secondary == 16) {
            secondary = this.secondary;
        }
        if (onSecondary == 16) {
            onSecondary = this.onSecondary;
        }
        return new ColorScheme(newBackground, newOnBackground, newSurface, newOnSurface, newPrimary, newOnPrimary, secondary, onSecondary);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ColorScheme)) {
            return false;
        }
        ColorScheme colorScheme = (ColorScheme) obj;
        // All eight colors must match through ColorValue.equalsValue, and the first mismatch ends
        // the check.
        if (ColorValue.equalsValue(this.background, colorScheme.background) && ColorValue.equalsValue(this.onBackground, colorScheme.onBackground) && ColorValue.equalsValue(this.surface, colorScheme.surface) && ColorValue.equalsValue(this.onSurface, colorScheme.onSurface) && ColorValue.equalsValue(this.primary, colorScheme.primary) && ColorValue.equalsValue(this.onPrimary, colorScheme.onPrimary) && ColorValue.equalsValue(this.secondary, colorScheme.secondary) && ColorValue.equalsValue(this.onSecondary, colorScheme.onSecondary)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int classMarker = ColorValue.classMarker;
        DefaultsEntry defaults = DefaultsHolder.DEFAULT;
        // Starts from background's hash times 31, folds each later color in field order through
        // HashUtils.combine passing 31 each step, then adds onSecondary's hash.
        int hash = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(Long.hashCode(this.background) * 31, 31, this.onBackground), 31, this.surface), 31, this.onSurface), 31, this.primary), 31, this.onPrimary), 31, this.secondary);
        return Long.hashCode(this.onSecondary) + hash;
    }
}
