/*
 * Checks the safe-area helpers on views placed in the content frame of a started app activity: a
 * view's frame within its parent, and how much of a window's bar insets overlaps a view. The
 * content frame is found on the first addView call and reused for the rest of that test. The main
 * looper is idled after each add so layout has run before frames are read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import finance.clapp.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The safe area's frames and insets (WindowInsetsUtils) on views of the started app's window (320x470). */
@RunWith(RobolectricTestRunner.class)
public class SafeAreaInsetsTest {
    /** Status bar 50 on top, navigation bar 80 below. */
    static final WindowInsets INSETS = new WindowInsets.Builder()
            .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 50, 0, 0))
            .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 80))
            .build();

    ViewGroup content;

    /**
     * Width and height of -1 are MATCH_PARENT; left and top become the margins that place the view
     * inside the frame.
     */
    View addView(int width, int height, int left, int top) {
        if (content == null) {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            content = activity.findViewById(android.R.id.content);
        }
        View view = new View(content.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        content.addView(view, params);
        ShadowLooper.idleMainLooper();
        return view;
    }

    @Test
    public void aViewGetsItsFrameInItsParentAndThePartOfTheInsetsThatOverlapsIt() {
        View small = addView(100, 60, 10, 20);
        View full = addView(-1, -1, 0, 0);
        assertEquals(new ViewBounds(10, 20, 100, 60), WindowInsetsUtils.getRectInParent(content, small));
        // A view never added to the parent has no frame there, so the result is null.
        assertNull(WindowInsetsUtils.getRectInParent(content, new View(content.getContext())));

        assertEquals(new EdgeInsets(50, 0, 80, 0), WindowInsetsUtils.getVisibleInsets(full, INSETS));
        // The small view spans y 20 to 80: it overlaps the 50-high status bar by 30 and stays
        // above the navigation bar, so only a top of 30 remains.
        assertEquals(new EdgeInsets(30, 0, 0, 0), WindowInsetsUtils.getVisibleInsets(small, INSETS));
        // A zero-height view overlaps nothing and yields null.
        assertNull(WindowInsetsUtils.getVisibleInsets(addView(100, 0, 0, 0), INSETS));
    }

    @Test
    public void beforeApi30TheSystemInsetsCountWithTheStableBottom() {
        View full = addView(-1, -1, 0, 0);
        // System insets of 300 below, of which 80 are stable (the rest is a keyboard).
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 50, 0, 300))
                .setStableInsets(Insets.of(0, 50, 0, 80)).build();
        // At the runner's own SDK level the full system bottom of 300 counts.
        assertEquals(new EdgeInsets(50, 0, 300, 0), WindowInsetsUtils.getVisibleInsets(full, insets));
        int sdk = Build.VERSION.SDK_INT;
        // Pretending to be API 29 switches to the stable bottom of 80; the finally block restores
        // the real level so later tests are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            assertEquals(new EdgeInsets(50, 0, 80, 0), WindowInsetsUtils.getVisibleInsets(full, insets));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertNull(WindowInsetsUtils.toInsetsBounds(null));
    }
}
