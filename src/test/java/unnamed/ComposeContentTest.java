/*
 * Runs Compose content in a ComposeView added to a started MainActivity under Robolectric, then
 * reads the composer's printed node tree. The tests cover a dialog lambda whose text follows an
 * int state after recomposing, and a remembered content lambda that runs again only when its
 * padding object changes. They also cover text taken from literals, string resources and
 * semantics, and the single-bit check of the backdrop flag index.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import finance.clapp.app.MainActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Compose content run through the stand-in composer in a ComposeView of the started app. */
@RunWith(RobolectricTestRunner.class)
public class ComposeContentTest {
    /** Inner padding, as a scaffold hands it to its content lambda. */
    static FloatMetrics padding() {
        // Every offset and bound is zero. Only the object's identity matters to the skip test.
        return new FloatMetrics() {
            public float getMaximum() { return 0; }
            public float getStartOffset(Position position) { return 0; }
            public float getEndOffset(Position position) { return 0; }
            public float getMinimum() { return 0; }
        };
    }

    static ComposeView composeView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ComposeView view = new ComposeView(activity);
        // -1 is MATCH_PARENT for both sides. Adding the view puts it in the activity's content, so
        // its root view has a measured width.
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        return view;
    }

    @Test
    public void contentShowsItsNodesAndTextsAndRecomposesWhenItsStateChanges() {
        ComposeView view = composeView();
        IntStateHolder count = new IntStateHolder(2);
        // The message is built from count each time this lambda runs, so the printed text follows
        // the state once the composer recomposes.
        Function2 dialog = (c, changed) -> new ComposeLambda(() -> Unit.INSTANCE, () -> Unit.INSTANCE, android.R.string.ok,
                new LiteralText("Delete " + count.getIntValue() + " items?"), 0, 0).invoke(c, changed);
        FloatMetrics padding = padding();
        view.setContent((c, changed) -> {
            ComposableLambdas.remember(1, new ComposeContentLambda(dialog, 0), c).invoke(padding, c, 16);
            return Unit.INSTANCE;
        });
        // Each node prints as a Box aligned top-start (both biases -1), and a child is indented
        // two spaces under its parent.
        String box = "LayoutNode Box(BiasAlignment(horizontalBias=-1.0, verticalBias=-1.0)) ";
        assertEquals(box + "fillMaxWidth(1.0).padding\n"
                + "  " + box + "semantics(text=\"Delete 2 items?\")\n"
                + "  " + box + "semantics(text=\"OK\")\n", view.getComposer().printTree(""));

        // recompose reruns the content with count 3, so the dialog's text changes.
        count.setIntValue(3);
        view.getComposer().recompose();
        assertTrue(view.getComposer().printTree("").contains("\"Delete 3 items?\""));
    }

    @Test
    public void unchangedContentIsSkippedAndChangedContentRunsAgain() {
        ComposeView view = composeView();
        int[] runs = {0};
        ComposeContentLambda content = new ComposeContentLambda((c, changed) -> runs[0]++, 0);
        FloatMetrics[] padding = {padding()};
        Function2<Object, Object, Unit> root = (c, changed) -> {
            ComposableLambdas.remember(1, content, (UiComposer) c).invoke(padding[0], c, 16);
            return Unit.INSTANCE;
        };
        view.setContent(root::invoke);
        // The second setContent passes the same padding object, so the remembered content is
        // skipped and runs stays at 1.
        view.setContent(root::invoke);
        assertEquals(1, runs[0]);
        // A new padding object counts as changed even though all its values are zero, so the
        // content runs again.
        padding[0] = padding();
        view.setContent(root::invoke);
        assertEquals(2, runs[0]);
        assertTrue(view.getComposer().printTree("").startsWith("LayoutNode"));
    }

    @Test
    public void textsComeFromLiteralsResourcesAndSemantics() {
        ComposeView view = composeView();
        String[] texts = new String[2];
        WindowInfo[] window = new WindowInfo[1];
        view.setContent((c, changed) -> {
            texts[0] = new LiteralText("Hi").resolve(c);
            texts[1] = new ResourceText(android.R.string.cancel).resolve(c);
            window[0] = WindowInfoHolder.currentWindowInfo(c);
            // An anonymous TextSource is neither a literal nor a resource text, so resolve finds
            // no matching branch and throws.
            assertThrows(NoWhenBranchMatchedException.class, () -> new TextSource() { }.resolve(c));
            return Unit.INSTANCE;
        });
        assertEquals("Hi", texts[0]);
        assertEquals("Cancel", texts[1]);
        // The window info read during composition reports the same width as the root view.
        assertEquals(view.getRootView().getWidth(), window[0].width);

        SemanticsReceiver receiver = new SemanticsReceiver();
        // The first argument picks the semantics property: 0 sets the content description and 1
        // sets the text.
        new TextAppender(0, "Close").invoke(receiver);
        StyledText title = new StyledText("Title");
        new TextAppender(1, title).invoke(receiver);
        assertEquals("Close", receiver.contentDescription);
        assertSame(title, receiver.text);
        new TextAppender(1, "Plain").invoke(receiver);
        // A StyledText is stored as the same object, while a plain string becomes a text whose
        // toString is that string.
        assertEquals("Plain", receiver.text.toString());
    }

    @Test
    public void backdropFlagIndexAcceptsSingleBitsOnly() {
        // 64 is 1 << 6, so its index is 6. 3 has two bits set and is refused, with its value in
        // the message.
        assertEquals(6, BackdropUtils.indexOfFlag(64));
        IllegalStateException error = assertThrows(IllegalStateException.class, () -> BackdropUtils.indexOfFlag(3));
        assertEquals("type needs to be >= FIRST and <= LAST, type=3", error.getMessage());
    }
}
