/*
 * Composes one single-choice and one multi-choice segmented button row into a ComposeView, reads
 * the printed composer tree and the clickable modifiers of its layout nodes, then clicks segments
 * and checks which indices reached the callbacks. The second test bridges coroutine deferreds to
 * futures and checks that a value, a failure and a cancellation each carry over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.camera.core.impl.utils.futures.FutureChain;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.ComposeView;

import expo.modules.kotlin.AppContext;
import expo.modules.ui.MultiChoiceSegmentedButtonRowProps;
import expo.modules.ui.SegmentedButtons;
import expo.modules.ui.SingleChoiceSegmentedButtonRowProps;

import finance.clapp.app.MainApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Segmented button rows composed through the composer in a ComposeView of the started app, and
 * the coroutine-to-future bridge beside them.
 */
@RunWith(RobolectricTestRunner.class)
public class SegmentedButtonsTest {
    /**
     * Flattens a modifier chain depth first, outer before inner, so the collected clickables
     * follow the order the chain was built in; modifiers that are neither combined nor clickable
     * are dropped.
     */
    private static void clickables(Modifier modifier, List<ClickableElement> out) {
        if (modifier instanceof CombinedModifier) {
            clickables(((CombinedModifier) modifier).getOuter(), out);
            clickables(((CombinedModifier) modifier).getInner(), out);
        } else if (modifier instanceof ClickableElement) {
            out.add((ClickableElement) modifier);
        }
    }

    @Test
    public void rowsOfSegmentsCallBackWithTheTappedIndex() {
        ComposeView view = ComposeContentTest.composeView();
        AppContext host = ((MainApplication) view.getContext().getApplicationContext()).expoAppContext;
        List<Integer> taps = new ArrayList<>();
        // Both rows share the taps list; the single row starts with index 1 selected, the multi
        // row with 0 and 1.
        ComposableScope single = new ComposableScope(null, host, null, new SegmentedButtons(List.of("Day", "Week", "Month"), Set.of(1), index -> { taps.add(index); return Unit.INSTANCE; }));
        ComposableScope multi = new ComposableScope(null, host, null, new SegmentedButtons(List.of("Bold", "Italic"), Set.of(0, 1), index -> { taps.add(index); return Unit.INSTANCE; }));
        // Each map is one modifier named by its $type key; they show up as fillMaxWidth(0.5) and
        // testTag(period) ahead of the row's own semantics.
        List<Map<String, Object>> modifiers = List.of(Map.of("$type", "fillMaxWidth", "fraction", 0.5), Map.of("$type", "testID", "testID", "period"));
        view.setContent((c, changed) -> {
            SegmentedButtonRows.singleChoiceRow(single, new SingleChoiceSegmentedButtonRowProps(modifiers), c, 0);
            SegmentedButtonRows.multiChoiceRow(multi, new MultiChoiceSegmentedButtonRowProps(null), c, 0);
            return Unit.INSTANCE;
        });
        String tree = view.getComposer().printTree("");
        assertTrue(tree.contains("fillMaxWidth(0.5).testTag(period).semantics({Role=SelectableGroup})"));
        assertTrue(tree.contains("semantics(text=\"Week\")"));
        List<ClickableElement> segments = new ArrayList<>();
        for (LayoutNode node : view.getComposer().getNodes()) {
            clickables(node.getModifier(), segments);
        }
        // Node order gives the three selectables of the single row first, only the second
        // selected, then the multi row's two toggleables, both checked.
        assertEquals("[selectable(selected=false), selectable(selected=true), selectable(selected=false), toggleable(checked=true), toggleable(checked=true)]", segments.toString());
        // The third segment reports 2 and the first toggleable reports 0, so each callback gets
        // the segment's index within its own row, not its place among all five.
        segments.get(2).click();
        segments.get(3).click();
        assertEquals(List.of(2, 0), taps);
    }

    @Test
    public void deferredsCompleteTheirFuturesWithTheirValueOrFailure() throws Exception {
        // A deferred with no parent job, completed by hand below.
        CompletableDeferred<Object> value = CompletableDeferredKt.CompletableDeferred((Job) null);
        CompleterFuture future = ComposeComponents.deferredToListenableFuture(value);
        FutureChain<?> chain = ComposeComponents.deferredToFutureChain(value);
        assertFalse(future.isDone());
        value.complete(7);
        // The listenable future yields the value 7, while the future chain over the same deferred
        // yields null.
        assertEquals(7, future.get());
        assertNull(chain.get());
        CompletableDeferred<Object> failing = CompletableDeferredKt.CompletableDeferred((Job) null);
        CompleterFuture failed = ComposeComponents.deferredToListenableFuture(failing);
        failing.completeExceptionally(new IOException("gone"));
        // The failure arrives wrapped in ExecutionException with the original IOException as its
        // cause.
        assertTrue(assertThrows(ExecutionException.class, failed::get).getCause() instanceof IOException);
        CompletableDeferred<Object> cancelled = CompletableDeferredKt.CompletableDeferred((Job) null);
        CompleterFuture dropped = ComposeComponents.deferredToListenableFuture(cancelled);
        // Cancelling the deferred marks the bridged future cancelled.
        cancelled.cancel(null);
        assertTrue(dropped.isCancelled());
    }
}
