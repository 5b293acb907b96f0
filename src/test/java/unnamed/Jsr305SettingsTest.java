/*
 * Tests Jsr305Settings: ignored is expected true only when the global and migration levels are
 * both IGNORE, so STRICT with a null migration level is not ignored. Equal settings must compare
 * equal with equal hash codes, and toString also lists an empty map of per-annotation levels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Jsr305SettingsTest {
    @Test
    public void ignoredOnlyWhenBothLevelsIgnore() {
        assertTrue(new Jsr305Settings(ReportLevel.IGNORE, ReportLevel.IGNORE).ignored);
        assertFalse(new Jsr305Settings(ReportLevel.IGNORE, ReportLevel.WARN).ignored);
        assertFalse(new Jsr305Settings(ReportLevel.STRICT, null).ignored);
    }

    @Test
    public void equalSettingsHashAlike() {
        Jsr305Settings a = new Jsr305Settings(ReportLevel.WARN, null);
        assertEquals(a, new Jsr305Settings(ReportLevel.WARN, null));
        assertEquals(a.hashCode(), new Jsr305Settings(ReportLevel.WARN, null).hashCode());
        assertNotEquals(a, new Jsr305Settings(ReportLevel.WARN, ReportLevel.STRICT));
        assertEquals("Jsr305Settings(globalLevel=WARN, migrationLevel=null, userDefinedLevelForSpecificAnnotation={})", a.toString());
    }
}
