/*
 * Composes the expandable item in a ComposeView through a ComposableLambda so that its recompose
 * scope can be reached. The collapsed state shows the error text and no Retry; recomposing the
 * item's scope directly leaves the printed tree unchanged. Passing a new expanded state through
 * setContent makes Retry appear.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SheetUtils' expandable item in a ComposeView of the started app; its restart lambda is SwitchedLambda kind 11. */
@RunWith(RobolectricTestRunner.class)
public class ExpandableItemTest {
    @Test
    public void itemShowsItsStateThroughTheBackdropAndItsRestartLambdaRunsItAgain() {
        ComposeView view = ComposeContentTest.composeView();
        ExpandableItemState[] state = {new ExpandableItemState(false)};
        Function0<Unit> onRetry = () -> Unit.INSTANCE;
        // Wrapping the item in a ComposableLambda gives it a scope whose group holds the item's
        // own group.
        ComposableLambda screen = new ComposableLambda((Function2) (c, changed) -> {
            SheetUtils.ExpandableItem(state[0], onRetry, Modifier.Companion, (UiComposer) c, 0);
            return Unit.INSTANCE;
        }, 1, true);
        Function2<UiComposer, Integer, Unit> root = (c, changed) -> {
            screen.invoke(c, changed);
            return Unit.INSTANCE;
        };
        view.setContent(root);
        String collapsed = view.getComposer().printTree("");
        assertTrue(collapsed, collapsed.contains("semantics(text=\"Something went wrong. Please try again.\")"));
        assertFalse(collapsed.contains("Retry"));

        // The first child group of the lambda's group belongs to the expandable item.
        RecomposeScope item = screen.scope.group.children.get(0).scope;
        assertEquals(11, ((SwitchedLambda) item.updateBlock).kind);
        view.getComposer().recompose(item);
        // Recomposing with the same state reproduces the tree exactly.
        assertEquals(collapsed, view.getComposer().printTree(""));

        state[0] = new ExpandableItemState(true);
        // A new state object is read only when the content is set again, which shows Retry.
        view.setContent(root);
        assertTrue(view.getComposer().printTree("").contains("semantics(text=\"Retry\")"));
    }
}
