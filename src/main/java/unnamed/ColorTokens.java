package unnamed;

import java.util.function.Function;

/**
 * The scheme roles that other roles stand on (Material's dynamic colours): the accent colours
 * against the highest surface, their containers, and the fixed colours.
 */
public final class ColorTokens {
    public final int kind;

    public ColorTokens(int kind) {
        this.kind = kind;
    }

    private static ColorRole role(String name, Function<ThemeKey, ColorPair> palette, double light, double dark,
            Function<ThemeKey, ColorRole> background) {
        Function<ThemeKey, Double> tone = s -> s.tone(light, dark);
        return new ColorRole(name, palette, tone, background == null, background, null,
                background == null ? null : new ToneLevels(3.0d, 4.5d, 7.0d, 7.0d), null);
    }

    private ColorRole accent(String name, Function<ThemeKey, ColorPair> palette, double light, double dark) {
        return role(name, palette, light, dark, this::highestSurface);
    }

    /** The surface that accents are read against: the bright one in the dark, the dim one in the light. */
    public ColorRole highestSurface(ThemeKey s) {
        return s.isDark ? role("surface_bright", p -> p.neutral, 98, 24, null) : role("surface_dim", p -> p.neutral, 87, 6, null);
    }

    public ColorRole background() {
        return role("background", s -> s.neutral, 98, 6, null);
    }

    public static ColorRole inverseSurface() {
        return role("inverse_surface", s -> s.neutral, 20, 90, null);
    }

    public ColorRole primary() {
        return accent("primary", s -> s.primary, 40, 80);
    }

    public ColorRole primaryContainer() {
        return role("primary_container", s -> s.primary, 90, 30, null);
    }

    public ColorRole secondary() {
        return accent("secondary", s -> s.secondary, 40, 80);
    }

    public ColorRole secondaryContainer() {
        return role("secondary_container", s -> s.secondary, 90, 30, null);
    }

    public ColorRole tertiary() {
        return accent("tertiary", s -> s.tertiary, 40, 80);
    }

    public ColorRole tertiaryContainer() {
        return role("tertiary_container", s -> s.tertiary, 90, 30, null);
    }

    public ColorRole error() {
        return accent("error", s -> s.error, 40, 80);
    }

    public ColorRole errorContainer() {
        return role("error_container", s -> s.error, 90, 30, null);
    }

    public ColorRole primaryFixed() {
        return role("primary_fixed", s -> s.primary, 90, 90, null);
    }

    public ColorRole primaryFixedDim() {
        return role("primary_fixed_dim", s -> s.primary, 80, 80, null);
    }

    public ColorRole secondaryFixed() {
        return role("secondary_fixed", s -> s.secondary, 90, 90, null);
    }

    public ColorRole secondaryFixedDim() {
        return role("secondary_fixed_dim", s -> s.secondary, 80, 80, null);
    }

    public ColorRole tertiaryFixed() {
        return role("tertiary_fixed", s -> s.tertiary, 90, 90, null);
    }

    public ColorRole tertiaryFixedDim() {
        return role("tertiary_fixed_dim", s -> s.tertiary, 80, 80, null);
    }
}
