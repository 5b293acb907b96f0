/*
 * Tests three MarginTrimmer text helpers by example.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MarginTrimmerTest {
    @Test
    public void trimIndentDropsCommonIndentAndBlankEnds() {
        // The common indent is four spaces, so "b" keeps two; blank first and last lines go, the
        // inner blank line stays.
        assertEquals("a\n  b\n\nc", MarginTrimmer.trimIndentLines("\n    a\n      b\n\n    c\n  "));
    }

    @Test
    public void trimMarginCutsUpToTheBarOnly() {
        assertEquals("abc\n def\nno bar", MarginTrimmer.trimMarginPrefix("  \n  |abc\n\t| def\nno bar\n"));
    }

    @Test
    public void normalizeIndentPrependsFourSpaces() {
        assertEquals("    a\n    \n      b", MarginTrimmer.normalizeIndent("a\n\n  b"));
    }
}
