package unnamed;

import java.util.List;

/** Callbacks of window-insets animations (AndroidX WindowInsetsAnimationCompat.Callback). */
public abstract class InsetsAnimationCallback {
    /** 0: stop at this view; 1: go on to its children. */
    public final int dispatchMode;

    public InsetsAnimationCallback(int dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    public void onPrepare(InsetsAnimation animation) {
    }

    public abstract InsetsBounds onStart(InsetsAnimation animation, InsetsBounds bounds);

    public abstract InsetsState onProgress(InsetsState state, List runningAnimations);

    public abstract void onEnd(InsetsAnimation animation);
}
