/*
 * Turns one seed color and a boolean flag into a full Material3ColorScheme of packed colors, and
 * offers helpers that format a packed color as hex and read a named Color from a map with a
 * fallback. createColorScheme builds a ThemeKey and one ColorRole per scheme field, then resolves
 * each role through resolveColor. resolveColor first checks a small cache held on the role itself.
 * On a miss it computes a tone from the role, gets a light/dark ColorPair from the role's pair
 * factory, and combines them into a SchemeColor whose argb is packed through ComposeColorPacking.
 * Every member is static, so the abstract class is used without instances.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class ColorSchemeFactory {
    /**
     * Evaluated once when the class initializes; true on Android API level 31 or newer.
     */
    public static final boolean dynamicColorSupported = Build.VERSION.SDK_INT >= 31;

    /**
     * Builds every role for one seed color and flag z, passing the results to Material3ColorScheme by
     * position. Argument order is the only link from role to field, so inserting or moving a role
     * shifts every later color. In every role here the four ToneLevels values never decrease.
     * Roles with true as the fourth argument pass null for the remaining providers and levels.
     */
    public static final Material3ColorScheme createColorScheme(int i2, boolean z) {
        // The key pairs the seed, wrapped as a SchemeColor, with z. resolveColor looks it up in
        // each role's cache, so key equality decides whether a cached SchemeColor is reused.
        ThemeKey themeKey = new ThemeKey(new SchemeColor(i2), z);
        // One ColorTokens instance feeds both the shared roles read from its methods and every
        // token-taking provider below, so dependent roles all refer back to the same token set.
        ColorTokens colorTokens = new ColorTokens(18);
        // Each argument is one packed color. Roles are either taken ready-made from colorTokens
        // (inverse_surface comes from a static ColorTokens method instead) or built inline, and
        // the eighth ColorRole argument is null in every inline role. Only the six on_*_fixed
        // roles fill the second token-provider slot. scrim is the one role with false as its
        // fourth argument that still passes null for everything after it.
        return new Material3ColorScheme(resolveColor(themeKey, colorTokens.primary()), resolveColor(themeKey, new ColorRole("on_primary", new ToneProvider(20), new ToneProvider(21), false, new TokenProvider(16, colorTokens), null, new ToneLevels(4.5d, 7.0d, 11.0d, 21.0d), null)), resolveColor(themeKey, colorTokens.primaryContainer()), resolveColor(themeKey, new ColorRole("on_primary_container", new ToneProviderB(4), new TokenProvider(23, colorTokens), false, new TokenProvider(24, colorTokens), null, new ToneLevels(3.0d, 4.5d, 7.0d, 11.0d), null)), resolveColor(themeKey, new ColorRole("inverse_primary", new ToneProvider(23), new ToneProvider(24), false, new ToneProvider(25, colorTokens), null, new ToneLevels(3.0d, 4.5d, 7.0d, 7.0d), null)), resolveColor(themeKey, colorTokens.secondary()), resolveColor(themeKey, new ColorRole("on_secondary", new ToneProviderB(19), new ToneProviderB(20), false, new TokenProvider(29, colorTokens), null, new ToneLevels(4.5d, 7.0d, 11.0d, 21.0d), null)), resolveColor(themeKey, colorTokens.secondaryContainer()), resolveColor(themeKey, new ColorRole("on_secondary_container", new ToneProviderC(7), new TokenProviderB(5, colorTokens), false, new TokenProviderB(6, colorTokens), null, new ToneLevels(3.0d, 4.5d, 7.0d, 11.0d), null)), resolveColor(themeKey, colorTokens.tertiary()), resolveColor(themeKey, new ColorRole("on_tertiary", new ToneProvider(12), new ToneProvider(22), false, new TokenProvider(20, colorTokens), null, new ToneLevels(4.5d, 7.0d, 11.0d, 21.0d), null)), resolveColor(themeKey, colorTokens.tertiaryContainer()), resolveColor(themeKey, new ColorRole("on_tertiary_container", new ToneProviderC(6), new TokenProviderB(3, colorTokens), false, new TokenProviderB(4, colorTokens), null, new ToneLevels(3.0d, 4.5d, 7.0d, 11.0d), null)), resolveColor(themeKey, new ColorRole("background", new ToneProvider(8), new ToneProvider(9), true, null, null, null, null)), resolveColor(themeKey, new ColorRole("on_background", new ToneProvider(13), new ToneProvider(14), false, new ToneProvider(15, colorTokens), null, new ToneLevels(3.0d, 3.0d, 4.5d, 7.0d), null)), resolveColor(themeKey, new ColorRole("surface", new ToneProviderD(2), new ToneProvider(4), true, null, null, null, null)), resolveColor(themeKey, new ColorRole("on_surface", new ToneProviderB(6), new ToneProviderB(15), false, new ToneProviderB(23, colorTokens), null, new ToneLevels(4.5d, 7.0d, 11.0d, 21.0d), null)), resolveColor(themeKey, new ColorRole("surface_variant", new ToneProviderB(8), new ToneProviderB(9), true, null, null, null, null)), resolveColor(themeKey, new ColorRole("on_surface_variant", new ToneProviderD(9), new ToneProviderD(11), false, new ToneProviderB(23, colorTokens), null, new ToneLevels(3.0d, 4.5d, 7.0d, 11.0d), null)), resolveColor(themeKey, new ColorRole("surface_tint", new ToneProviderB(28), new ToneProviderB(29), true, null, null, null, null)), resolveColor(themeKey, ColorTokens.inverseSurface()), resolveColor(themeKey, new ColorRole("inverse_on_surface", new ToneProviderC(3), new ToneProviderC(4), false, new ToneProviderC(colorTokens), null, new ToneLevels(4.5d, 7.0d, 11.0d, 21.0d), null)), resolveColor(themeKey, colorTokens.error()), resolveColor(themeKey, new ColorRole("on_error", new ToneProviderB(2), new ToneProviderB(3), false, new TokenProvider(22, colorTokens), null, new ToneLevels(4.5d, 7.0d, 11.0d, 21.0d), null)), resolveColor(themeKey, colorTokens.errorContainer()), resolveColor(themeKey, new ColorRole("on_error_container", new ToneProviderD(14), new ToneProviderD(15), false, new TokenProvider(3, colorTokens), null, new ToneLevels(3.0d, 4.5d, 7.0d, 11.0d), null)), resolveColor(themeKey, new ColorRole("outline", new ToneProviderB(26), new ToneProviderB(27), false, new ToneProviderB(23, colorTokens), null, new ToneLevels(1.5d, 3.0d, 4.5d, 7.0d), null)), resolveColor(themeKey, new ColorRole("outline_variant", new ToneProvider(16), new ToneProvider(17), false, new ToneProviderB(23, colorTokens), null, new ToneLevels(1.0d, 1.0d, 3.0d, 4.5d), null)), resolveColor(themeKey, new ColorRole("scrim", new ToneProviderD(23), new ToneProviderD(24), false, null, null, null, null)), resolveColor(themeKey, new ColorRole("surface_bright", new ToneProvider(18), new ToneProvider(19), true, null, null, null, null)), resolveColor(themeKey, new ColorRole("surface_dim", new ToneProviderC(2), new ToneProviderC(8), true, null, null, null, null)), resolveColor(themeKey, new ColorRole("surface_container", new ToneProviderD(7), new ToneProviderD(8), true, null, null, null, null)), resolveColor(themeKey, new ColorRole("surface_container_high", new ToneProvider(10), new ToneProvider(11), true, null, null, null, null)), resolveColor(themeKey, new ColorRole("surface_container_highest", new ToneProviderB(10), new ToneProviderB(11), true, null, null, null, null)), resolveColor(themeKey, new ColorRole("surface_container_low", new ToneProviderD(29), new ToneProvider(0), true, null, null, null, null)), resolveColor(themeKey, new ColorRole("surface_container_lowest", new ToneProviderB(24), new ToneProviderB(25), true, null, null, null, null)), resolveColor(themeKey, colorTokens.primaryFixed()), resolveColor(themeKey, colorTokens.primaryFixedDim()), resolveColor(themeKey, new ColorRole("on_primary_fixed", new ToneProviderD(3), new ToneProviderD(4), false, new TokenProvider(0, colorTokens), new TokenProvider(1, colorTokens), new ToneLevels(4.5d, 7.0d, 11.0d, 21.0d), null)), resolveColor(themeKey, new ColorRole("on_primary_fixed_variant", new ToneProvider(28), new ToneProvider(29), false, new TokenProvider(18, colorTokens), new TokenProvider(19, colorTokens), new ToneLevels(3.0d, 4.5d, 7.0d, 11.0d), null)), resolveColor(themeKey, colorTokens.secondaryFixed()), resolveColor(themeKey, colorTokens.secondaryFixedDim()), resolveColor(themeKey, new ColorRole("on_secondary_fixed", new ToneProviderC(0), new ToneProviderC(1), false, new TokenProviderB(1, colorTokens), new TokenProviderB(2, colorTokens), new ToneLevels(4.5d, 7.0d, 11.0d, 21.0d), null)), resolveColor(themeKey, new ColorRole("on_secondary_fixed_variant", new ToneProviderD(25), new ToneProviderD(26), false, new TokenProvider(7, colorTokens), new TokenProvider(9, colorTokens), new ToneLevels(3.0d, 4.5d, 7.0d, 11.0d), null)), resolveColor(themeKey, colorTokens.tertiaryFixed()), resolveColor(themeKey, colorTokens.tertiaryFixedDim()), resolveColor(themeKey, new ColorRole("on_tertiary_fixed", new ToneProvider(3), new ToneProvider(5), false, new TokenProvider(13, colorTokens), new TokenProvider(14, colorTokens), new ToneLevels(4.5d, 7.0d, 11.0d, 21.0d), null)), resolveColor(themeKey, new ColorRole("on_tertiary_fixed_variant", new ToneProviderD(10), new ToneProviderD(19), false, new TokenProvider(8, colorTokens), new TokenProvider(11, colorTokens), new ToneLevels(3.0d, 4.5d, 7.0d, 11.0d), null)));
    }

    /**
     * Returns the role's color for the key as a packed long. A cache hit skips toneFor and the
     * pair factory entirely, so both run at most once per key while its entry stays cached.
     */
    public static final long resolveColor(ThemeKey themeKey, ColorRole colorRole) {
        HashMap map = colorRole.cache;
        // The cache is a raw HashMap keyed by ThemeKey; the cast relies on the put below storing
        // only SchemeColor values.
        SchemeColor schemeColorCreate = (SchemeColor) map.get(themeKey);
        if (schemeColorCreate == null) {
            double dToneFor = colorRole.toneFor(themeKey);
            ColorPair colorPair = (ColorPair) colorRole.pairFactory.apply(themeKey);
            schemeColorCreate = SchemeColor.create(colorPair.light, colorPair.dark, dToneFor);
            // Keep the per-role cache small: drop everything once it grows past four entries
            if (map.size() > 4) {
                // Clearing happens before the put, so the new entry always survives. Across five
                // misses the size grows from 0 to 5; the sixth miss sees 5, clears, and leaves 1
                // entry.
                map.clear();
            }
            map.put(themeKey, schemeColorCreate);
        }
        // Both the hit path and the miss path end here, packing the SchemeColor's argb through
        // ComposeColorPacking.
        return ComposeColorPacking.packColor(schemeColorCreate.argb);
    }

    /**
     * Formats a packed color as '#' followed by eight uppercase hex digits in RRGGBBAA order,
     * zero-padded by %08X.
     */
    public static final String toHexString(long j) {
        // Example: for unpacked argb 0x80FF0000, argb << 8 gives 0xFF000000 and the alpha byte
        // 0x80 fills the low byte, printing #FF000080.
        int argb = ComposeColorPacking.toInt(j);
        // Reorders ARGB into RRGGBBAA
        return String.format("#%08X", Arrays.copyOf(new Object[]{Integer.valueOf((argb >>> 24 & 0xff) | (argb << 8))}, 1));
    }

    /**
     * Looks up a Color by name and returns its converted argb. It returns the default j instead
     * when the name is absent, maps to null, or ColorConverter.fromColor returns null.
     */
    public static final long getColorOrDefault(String str, long j, Map map) {
        ColorValue colorValueFromColor;
        Color color = (Color) map.get(str);
        // The assignment inside the condition runs only after a Color was found, so
        // short-circuiting keeps fromColor from ever receiving null.
        return (color == null || (colorValueFromColor = ColorConverter.fromColor(color)) == null) ? j : colorValueFromColor.argb;
    }
}
