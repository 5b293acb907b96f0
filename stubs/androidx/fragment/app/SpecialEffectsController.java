// Stand-in for AndroidX Fragment's SpecialEffectsController: a container's pending operations,
// each bringing a fragment's view to its final state (no animations run here).
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SpecialEffectsController {
    public final ViewGroup container;
    public final List<Operation> pendingOperations = new ArrayList<>();

    public SpecialEffectsController(ViewGroup container) {
        this.container = container;
    }

    public void executePendingOperations() {
        List<Operation> operations = new ArrayList<>(pendingOperations);
        pendingOperations.clear();
        for (Operation operation : operations) {
            View view = operation.fragment.getView();
            if (view != null) {
                operation.finalState.applyState(view, container);
            }
        }
    }

    public static final class Operation {
        public final State finalState;
        public final Fragment fragment;

        public Operation(State finalState, Fragment fragment) {
            this.finalState = finalState;
            this.fragment = fragment;
        }

        /** Where an operation leaves the fragment's view. */
        public enum State {
            REMOVED, VISIBLE, GONE, INVISIBLE;

            public void applyState(View view, ViewGroup container) {
                if (this == REMOVED) {
                    container.removeView(view);
                    return;
                }
                // Here GONE and INVISIBLE also attach a detached view to the container, and
                // REMOVED removes from the container; in AndroidX only VISIBLE attaches, and
                // REMOVED removes the view from its own parent.
                if (view.getParent() == null) {
                    container.addView(view);
                }
                view.setVisibility(this == VISIBLE ? View.VISIBLE : this == GONE ? View.GONE : View.INVISIBLE);
            }
        }
    }
}
