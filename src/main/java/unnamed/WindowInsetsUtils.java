/*
 * Computes where a view sits in its parent and how much of the window's system insets overlap it,
 * choosing the insets API by platform level. It also rebuilds source specs with a lazily computed
 * part. getVisibleInsets merges root and given insets through mergeMaxInsets, using
 * getInsetsCompat on API 30 and above and toInsetsBounds below.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class WindowInsetsUtils {
    public static SourceSpec withOptionalSource$default(
            SourceSpec spec,
            SourceRequest request,
            SourceLoader loader,
            int mask
    ) {
        // Bit 2 of the mask drops the loader, which keeps the spec's own provider; a non-null
        // loader replaces the provider with a cache over the spec, the request and the loader.
        if ((mask & 2) != 0) {
            loader = null;
        }
        spec.getClass();
        // NONE skips synchronization, so the lazy value should be read from one thread only.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SourceSpecLambda(2, spec, request));
        return new SourceSpec(
                (SourceKey) spec.key,
                loader != null
                ? new SourceCache(spec, request, loader, 0)
                : (SourceProvider) spec.provider,
                lazy);
    }

    public static final SourceSpec withNonEmptyCheck(
            SourceSpec spec,
            KeySet keys
    ) {
        spec.getClass();
        keys.getClass();
        // An empty key set returns the same spec object. Otherwise a new spec keeps the key and
        // provider and derives its lazy part from the keys.
        if (keys.isEmpty()) {
            return spec;
        }
        return new SourceSpec((SourceKey) spec.key, (SourceProvider) spec.provider, LazyKt.lazy(LazyThreadSafetyMode.NONE, new SourceSpecLambda(3, spec, keys)));
    }

    public static final ViewBounds getRectInParent(ViewGroup viewGroup, View view) {
        view.getClass();
        // A detached view yields null.
        if (view.getParent() == null) {
            return null;
        }
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        try {
            // offsetDescendantRectToMyCoords throws IllegalArgumentException when the view is not
            // a descendant of this group; the error is printed and null returned.
            viewGroup.offsetDescendantRectToMyCoords(view, rect);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        return new ViewBounds(
                rect.left,
                rect.top,
                view.getWidth(),
                view.getHeight());
    }

    public static final EdgeInsets toInsetsBounds(WindowInsets windowInsets) {
        if (windowInsets == null) {
            return null;
        }
        // The bottom uses the smaller of the system-window and stable bottom insets; for example,
        // 300 and 48 give 48.
        return new EdgeInsets(
                (float) windowInsets.getSystemWindowInsetTop(),
                (float) windowInsets.getSystemWindowInsetRight(),
                (float) Math.min(
                        windowInsets.getSystemWindowInsetBottom(),
                        windowInsets.getStableInsetBottom()),
                (float) windowInsets.getSystemWindowInsetLeft());
    }

    public static final EdgeInsets getInsetsCompat(WindowInsets windowInsets) {
        Insets insets;
        // Combines the status bar, display cutout, navigation bar and caption bar insets. These
        // WindowInsets.Type calls need API 30, which matches the check in getVisibleInsets.
        if (windowInsets == null || (insets = windowInsets.getInsets(
                WindowInsets.Type.statusBars() | WindowInsets.Type.displayCutout()
                | WindowInsets.Type.navigationBars() | WindowInsets.Type.captionBar())) == null) {
            return null;
        }
        return new EdgeInsets(
                (float) insets.top,
                (float) insets.right,
                (float) insets.bottom,
                (float) insets.left);
    }

    public static final EdgeInsets getVisibleInsets(View view, WindowInsets windowInsets) {
        view.getClass();
        // A view with zero height gets null.
        if (view.getHeight() == 0) {
            return null;
        }
        View rootView = view.getRootView();
        rootView.getClass();
        EdgeInsets merged = Build.VERSION.SDK_INT >= 30
                ? mergeMaxInsets(
                        getInsetsCompat(rootView.getRootWindowInsets()),
                        getInsetsCompat(windowInsets))
                : mergeMaxInsets(
                        toInsetsBounds(rootView.getRootWindowInsets()),
                        toInsetsBounds(windowInsets));
        // mergeMaxInsets returns the first argument whenever either argument is null, so missing
        // root insets end here with null.
        if (merged == null) {
            return null;
        }
        float width = (float) rootView.getWidth();
        float height = (float) rootView.getHeight();
        // The global visible rect places the view within the root. For example, with root height
        // 2000, merged bottom 100 and a view at top 1500 with height 400: min(1500 + 400 - 2000,
        // 0) = -100, plus 100 gives 0 bottom inset. A view ending at 2000 would keep all 100.
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // Only the part of the system insets that actually overlaps the view is kept.
        return new EdgeInsets(
                Math.max(merged.top - ((float) rect.top), 0.0f),
                Math.max(
                        Math.min((float) rect.left + ((float) view.getWidth()) - width, 0.0f) + merged.right,
                        0.0f),
                Math.max(
                        Math.min((float) rect.top + ((float) view.getHeight()) - height, 0.0f) + merged.bottom,
                        0.0f),
                Math.max(merged.left - ((float) rect.left), 0.0f));
    }

    public static final EdgeInsets mergeMaxInsets(EdgeInsets first, EdgeInsets second) {
        // A null first argument returns null even when the second is set; a null second returns
        // the first unchanged.
        if (first == null || second == null) {
            return first;
        }
        return new EdgeInsets(
                Math.max(first.top, second.top),
                Math.max(first.right, second.right),
                Math.max(first.bottom, second.bottom),
                Math.max(first.left, second.left));
    }
}
