// Stand-in for AndroidX Fragment's DefaultSpecialEffectsController: the transition effect of a
// container's operations (its infos are unnamed.OperationInfo). No transition runs here.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class DefaultSpecialEffectsController {
    private DefaultSpecialEffectsController() {
    }

    public static final class TransitionEffect {
        public final List<?> transitionInfos;

        public TransitionEffect(ArrayList<?> transitionInfos) {
            this.transitionInfos = transitionInfos;
        }
    }
}
