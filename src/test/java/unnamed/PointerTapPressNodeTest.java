/*
 * Drives a node that combines click, long click, key and pointer handling. It records callbacks by
 * name in one list and the interaction objects the node emits in another. Semantics, key events
 * and pointer batches are fed to the node directly. Idling the main looper lets the long-press
 * timeout fire while a key is held down.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.KeyEvent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The combined clickable node: click, long click (through ThunkRunner kind 0), keys and taps. */
@RunWith(RobolectricTestRunner.class)
public class PointerTapPressNodeTest {
    /**
     * Callback names in call order; JUnit makes a new instance per test, so both lists start
     * empty.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object> interactions = new ArrayList<>();

    private PointerTapPressNode node(boolean withLongPress) {
        // A null long-press callback gives a node with no long-click action, as the semantics test
        // checks.
        Function0<Unit> onLongPress = withLongPress ? () -> record("long") : null;
        return new PointerTapPressNode(interactions::add, () -> record("click"), onLongPress, true);
    }

    /**
     * Returns Unit so the method reference fits Function0<Unit>.
     */
    private Unit record(String call) {
        calls.add(call);
        return Unit.INSTANCE;
    }

    /**
     * One pointer at (x, 10); pressed and previousPressed together mark the change as a down
     * (true, false), a move (true, true) or an up (false, true).
     */
    private static PointerChangeBatch changes(float x, long uptime, boolean pressed, boolean previousPressed) {
        return new PointerChangeBatch(new ArrayList<>(List.of(new PointerChange(DpSizes.pack(x, 10f), uptime, pressed, previousPressed))));
    }

    /**
     * Comparing classes keeps the assertions off the interactions' own fields.
     */
    private static List<Class<?>> types(List<Object> objects) {
        List<Class<?>> types = new ArrayList<>();
        objects.forEach(o -> types.add(o.getClass()));
        return types;
    }

    @Test
    public void theLongClickActionRunsOnLongPressOnlyWhenThereIsOne() {
        SemanticsReceiver semantics = new SemanticsReceiver();
        node(true).fillSemantics(semantics);
        AccessibilityAction action = (AccessibilityAction) semantics.properties.get(SemanticsKeys.LONG_CLICK);
        // Invoking the action runs the long-press callback and reports the action as handled.
        assertEquals(Boolean.TRUE, ((Function0<?>) action.getAction()).invoke());
        assertEquals(List.of("long"), calls);

        SemanticsReceiver none = new SemanticsReceiver();
        node(false).fillSemantics(none);
        assertNull(none.properties.get(SemanticsKeys.LONG_CLICK));
    }

    @Test
    public void aKeyClicksOnReleaseUnlessItWasHeldForALongPress() {
        PointerTapPressNode node = node(true);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER);
        assertTrue(node.handleKeyDown(down));
        // A second down while the key is already down is not handled again.
        assertFalse(node.handleKeyDown(down));
        node.handleKeyUp(up);
        assertEquals(List.of("click"), calls);

        node.handleKeyDown(down);
        // Holding the key past the long-press timeout runs the long callback, and the release that
        // follows adds no click.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        node.handleKeyUp(up);
        assertEquals(List.of("click", "long"), calls);
    }

    @Test
    public void aTapClicksAndAMoveBeyondTheSlopCancelsIt() {
        PointerTapPressNode node = node(true);
        node.handleChanges(changes(10f, 0, true, false), Phase.Main);
        // A down and an up at the same spot 50 ms apart give one click, with a Press followed by
        // its release.
        node.handleChanges(changes(10f, 50, false, true), Phase.Main);
        assertEquals(List.of("click"), calls);
        assertEquals(Arrays.asList(Press.class, PressRelease.class), types(interactions));

        interactions.clear();
        node.handleChanges(changes(10f, 1000, true, false), Phase.Main);
        // Moving 190 px from the down point goes past the touch slop, so the press is cancelled.
        // The up at 1040 then adds no click, and calls still holds only the first one.
        node.handleChanges(changes(200f, 1020, true, true), Phase.Main);
        node.handleChanges(changes(200f, 1040, false, true), Phase.Main);
        assertEquals(List.of("click"), calls);
        assertEquals(Arrays.asList(Press.class, PressCancel.class), types(interactions));
    }
}
