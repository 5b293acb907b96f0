/*
 * Tests theme colour code under Robolectric. Scheme colours are stored as packed longs and read
 * back through an int conversion into SchemeColor, whose tone and hue are compared. The tests
 * check the tones and contrast of light and dark schemes made from one seed. They also check that
 * copy replaces only the colours passed as something other than 16. Finally, resolveColor memoises
 * per role and theme key, and clears its cache when a sixth key arrives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Theme colours: a Material scheme from a seed colour, copies of a scheme, and the per-role memo. */
@RunWith(RobolectricTestRunner.class)
public class ColorSchemeTest {
    /**
     * Unpacks a packed colour long to an ARGB int, so that its tone and hue can be read.
     */
    static SchemeColor color(long packed) {
        return new SchemeColor(ComposeColorPacking.toInt(packed));
    }

    @Test
    public void aSeedGivesLightAndDarkSchemesWithReadableRoles() {
        int seed = 0xff6750a4;
        Material3ColorScheme light = ColorSchemeFactory.createColorScheme(seed, false);
        Material3ColorScheme dark = ColorSchemeFactory.createColorScheme(seed, true);
        assertEquals(40, color(light.primary).tone, 1);
        assertEquals(80, color(dark.primary).tone, 1);
        assertEquals(new SchemeColor(seed).hue, color(light.primary).hue, 3);
        assertEquals(98, color(light.surface).tone, 1);
        assertEquals(6, color(dark.surface).tone, 1);
        // A contrast ratio of at least 4.5 between the two tones keeps onPrimary text readable on
        // primary.
        assertTrue(ColorRole.ratio(color(light.onPrimary).tone, color(light.primary).tone) >= 4.5);
        assertEquals("#65558FFF", ColorSchemeFactory.toHexString(light.primary));
        assertTrue(ColorRole.ratio(color(dark.onSurfaceVariant).tone, color(dark.surfaceBright).tone) >= 4.5);
        assertEquals(0xff000000, ComposeColorPacking.toInt(light.scrim));
    }

    @Test
    public void copyKeepsTheColoursLeftUnspecified() {
        ColorScheme scheme = new ColorScheme(1L << 32, 2L << 32, 3L << 32, 4L << 32, 5L << 32, 6L << 32, 7L << 32, 8L << 32);
        // 16 is the packed value of Compose's Color.Unspecified, so only surface, given as 9 <<
        // 32, changes. Copying with all eight unspecified gives an equal scheme.
        ColorScheme copy = scheme.copy(16, 16, 9L << 32, 16, 16, 16, 16, 16);
        assertEquals(9L << 32, copy.surface);
        assertEquals(scheme.background, copy.background);
        assertEquals(scheme.onSecondary, copy.onSecondary);
        assertEquals(scheme, scheme.copy(16, 16, 16, 16, 16, 16, 16, 16));
        assertEquals("#6750A4FF", ColorSchemeFactory.toHexString(ComposeColorPacking.packColor(0xff6750a4)));
    }

    @Test
    public void resolveColorMemoisesPerRoleAndClearsPastFiveSchemes() {
        ColorRole primary = new ColorTokens(18).primary();
        ThemeKey first = new ThemeKey(new SchemeColor(0xff0000ff), false);
        long color = ColorSchemeFactory.resolveColor(first, primary);
        // Kept so that the second lookup with an equal key can be shown to reuse this same cache
        // entry.
        Object cached = primary.cache.get(first);
        assertEquals(color, ColorSchemeFactory.resolveColor(new ThemeKey(new SchemeColor(0xff0000ff), false), primary));
        assertSame(cached, primary.cache.get(first));
        for (int i = 1; i <= 4; i++) {
            // Four more seeds, each a different red component, fill the cache to five keys.
            ColorSchemeFactory.resolveColor(new ThemeKey(new SchemeColor(0xff000000 | i << 16), false), primary);
        }
        assertEquals(5, primary.cache.size());
        // A sixth key clears the cache before storing its own result, which leaves one entry.
        ColorSchemeFactory.resolveColor(new ThemeKey(new SchemeColor(0xff00ff00), true), primary);
        assertEquals(1, primary.cache.size());
    }
}
