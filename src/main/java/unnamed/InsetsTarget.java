package unnamed;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

/** One animated view tree: its insets at rest and the bindings that follow the animations. */
public final class InsetsTarget {
    public final Insets baseInsets;
    public final ArrayList bindings = new ArrayList();
    public int runningAnimations;

    public InsetsTarget(Insets baseInsets) {
        this.baseInsets = baseInsets;
    }

    /** Back at rest: every binding shows its whole inset. */
    public void onAnimationsEnded() {
        for (Object binding : bindings) {
            ((InsetsBinding) binding).setScale(1f);
            ((InsetsBinding) binding).setFraction(1f);
        }
    }
}
