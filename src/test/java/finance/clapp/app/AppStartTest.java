/*
 * Launches MainActivity through Robolectric with an intent that can carry a screen name from
 * -Dstart.screen. It prints the content view tree and asserts that the React root view runs the JS
 * module "main" and is shown. print walks the tree depth first, two spaces per level, writing each
 * view's simple class name, resource name, text and a hidden mark.
 */
package finance.clapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: launches MainActivity as Android would and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsAndShowsItsRoot() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // -Dstart.screen=<name> opens a native screen over the root (see MainActivity.EXTRA_SCREEN).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Without the property the intent has no extra, and only the root is opened.
        if (System.getProperty("start.screen") != null) intent.putExtra(MainActivity.EXTRA_SCREEN, System.getProperty("start.screen"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        View content = activity.findViewById(android.R.id.content);
        System.out.println(print(content, ""));
        assertEquals("main", activity.getReactRootView().getJSModuleName());
        assertTrue(activity.getReactRootView().isShown());
    }

    /** The view tree with ids and texts, one view a line. */
    static String print(View view, String indent) {
        StringBuilder out = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // NO_ID is -1, so ids of zero or below are skipped; a positive id without a resource entry
        // throws and is caught below.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // a generated id has no name
            }
        }
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        // Both INVISIBLE and GONE count as hidden.
        if (view.getVisibility() != View.VISIBLE) out.append(" (hidden)");
        out.append('\n');
        // A Compose view shows the nodes its content emitted.
        if (view instanceof ComposeView && ((ComposeView) view).getComposer() != null) {
            out.append(((ComposeView) view).getComposer().printTree(indent + "  "));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each child is printed one level deeper, for example "  TextView #sns_title \"...\""
            // under its parent.
            for (int i = 0; i < group.getChildCount(); i++) out.append(print(group.getChildAt(i), indent + "  "));
        }
        return out.toString();
    }
}
