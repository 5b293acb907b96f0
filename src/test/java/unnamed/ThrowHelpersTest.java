/*
 * Checks that each ThrowHelpers method throws its named exception type, and that invalidArgument
 * keeps its message. Also checks that ThrowableFormatter adds suppressed exceptions but skips a
 * throwable suppressed by itself, and formats a trace that includes the suppressed one.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ThrowHelpersTest {
    @Test
    public void eachHelperThrowsItsType() {
        assertEquals("a", assertThrows(IllegalArgumentException.class, () -> ThrowHelpers.invalidArgument("a")).getMessage());
        assertThrows(IllegalStateException.class, () -> ThrowHelpers.illegalState("b"));
        // The void variant throws the same type as illegalState.
        assertThrows(IllegalStateException.class, () -> ThrowHelpers.illegalStateAsVoid("c"));
        assertThrows(IndexOutOfBoundsException.class, () -> ThrowHelpers.indexOutOfBounds("d"));
    }

    @Test
    public void formatterPrintsTheTraceAndSkipsSelfSuppression() {
        Exception target = new Exception("closing");
        Exception cause = new IllegalStateException("boom");
        ThrowableFormatter.addSuppressed(target, cause);
        // Throwable.addSuppressed throws IllegalArgumentException for self-suppression. Here the
        // call returns quietly, so only cause stays suppressed.
        ThrowableFormatter.addSuppressed(target, target);
        assertArrayEquals(new Throwable[]{cause}, target.getSuppressed());
        String text = ThrowableFormatter.format(target);
        // The text is passed as the failure message, so a failing check shows the whole formatted
        // trace.
        assertTrue(text, text.startsWith("java.lang.Exception: closing") && text.contains("Suppressed: java.lang.IllegalStateException: boom"));
    }
}
