/*
 * Listens to window-insets animations in one of two modes, fixed by the constructor. Mode 0
 * follows animations whose type mask has bit 8 for a sheet. In that mode, onPrepare counts them up
 * on the sheet's animation coordinator and marks the footer as animating, onEnd counts down and
 * clears the mark, and onProgress hands each frame's state to the observer. Mode 1 serves a
 * registry of targets. In that mode, onStart stores which sides each animation changes, onProgress
 * turns the animations' fractions into per-side values for each target's bindings, and onPrepare
 * and onEnd keep each target's running count. onStart and onProgress return their input unchanged.
 */
package unnamed;

import android.graphics.RectF;
import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;

import com.swmansion.rnscreens.ScreenStackFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationListener extends InsetsAnimationCallback {
    // 0: sheet observer with its fragment, 1: animation registry with per-animation side masks
    public final int mode;
    /**
     * In mode 0 this is the sheet observer. In mode 1 it is a HashMap from each started animation
     * to its mask of changed sides; onStart fills it and onEnd removes entries.
     */
    public final Object target;

    /**
     * Holds the ScreenStackFragment in mode 0 and the InsetsAnimationRegistry in mode 1. The
     * callbacks cast it by mode, matching what the constructor for that mode stored.
     */
    public final Object owner;

    public InsetsAnimationListener(SheetInsetsObserver target, ScreenStackFragment owner) {
        super(0);
        this.mode = 0;
        this.target = target;
        this.owner = owner;
    }

    public InsetsAnimationListener(InsetsAnimationRegistry owner) {
        super(0);
        this.mode = 1;
        this.owner = owner;
        target = new HashMap();
    }

    /**
     * In mode 0, a layout of the fragment's screen is requested for every ending animation,
     * whether or not it has bit 8. Mode 1 acts only on animations matching mask 519.
     */
    @Override
    public final void onEnd(InsetsAnimation animation) {
        switch (this.mode) {
            case 0:
                if ((animation.impl.typeMask() & 8) != 0) {
                    SheetContainer sheetView = ((SheetInsetsObserver) this.target).sheet;
                    SheetAnimationCoordinator sheetAnimationCoordinator$react_native_screens_release = sheetView.getSheetAnimationCoordinator$react_native_screens_release();
                    // Flooring at zero keeps an onEnd without a matching onPrepare from driving
                    // the count negative; for example, a count of 0 stays at 0.
                    sheetAnimationCoordinator$react_native_screens_release.runningAnimations = Math.max(0, sheetAnimationCoordinator$react_native_screens_release.runningAnimations - 1);
                    SheetFooter footerView = sheetView.getFooter();
                    if (footerView != null) {
                        footerView.animating = false;
                    }
                }
                ((ScreenStackFragment) this.owner).getScreen().requestLayout();
                return;
            default:
                InsetsAnimationRegistry registry = (InsetsAnimationRegistry) this.owner;
                ArrayList arrayList = registry.targets;
                if ((animation.impl.typeMask() & 519) != 0) {
                    ((HashMap) this.target).remove(animation);
                    // Each target's count drops by one. onAnimationsEnded fires only on a step
                    // from positive to zero: a step from 1 to 0 fires it, and a step from 0 to -1
                    // does not.
                    for (int i = arrayList.size() - 1; i >= 0; i--) {
                        InsetsTarget insetsTarget = (InsetsTarget) arrayList.get(i);
                        int i2 = insetsTarget.runningAnimations;
                        boolean z = i2 > 0;
                        int i3 = i2 - 1;
                        insetsTarget.runningAnimations = i3;
                        if (z && i3 == 0) {
                            insetsTarget.onAnimationsEnded();
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * After counting up, mode 0 also calls the coordinator's update(), which onEnd does not do.
     * Mode 1 raises every target's count by one for each matching animation, balancing the
     * decrement in onEnd.
     */
    @Override
    public final void onPrepare(InsetsAnimation animation) {
        switch (this.mode) {
            case 0:
                animation.getClass();
                super.onPrepare(animation);
                if ((animation.impl.typeMask() & 8) != 0) {
                    SheetContainer sheetView = ((SheetInsetsObserver) this.target).sheet;
                    SheetAnimationCoordinator sheetAnimationCoordinator$react_native_screens_release = sheetView.getSheetAnimationCoordinator$react_native_screens_release();
                    sheetAnimationCoordinator$react_native_screens_release.runningAnimations++;
                    sheetAnimationCoordinator$react_native_screens_release.update();
                    SheetFooter footerView = sheetView.getFooter();
                    if (footerView != null) {
                        footerView.animating = true;
                    }
                }
                return;
            default:
                ArrayList arrayList = ((InsetsAnimationRegistry) this.owner).targets;
                if ((animation.impl.typeMask() & 519) != 0) {
                    for (int i = arrayList.size() - 1; i >= 0; i--) {
                        ((InsetsTarget) arrayList.get(i)).runningAnimations++;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final InsetsState onProgress(InsetsState state, List list) {
        int i;
        int i3 = Build.VERSION.SDK_INT;
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                state.getClass();
                list.getClass();
                // The state is forwarded only on API level 30 and above; below that, each frame is
                // ignored.
                if (i3 >= 30) {
                    ((SheetInsetsObserver) obj).applyInsets(state);
                }
                return state;
            default:
                ArrayList arrayList = ((InsetsAnimationRegistry) this.owner).targets;
                int i4 = 0;
                // Each side starts at fraction 1, so a side that no running animation moves is
                // reported as 1.
                RectF rectF = new RectF(1.0f, 1.0f, 1.0f, 1.0f);
                // Animations are read from last to first. When two animations move the same side,
                // the one earlier in the list writes last and wins. An animation with no stored
                // mask, such as one onStart never saw, is skipped. i4 collects the union of all
                // the masks read.
                for (int size = list.size() - 1; size >= 0; size--) {
                    InsetsAnimation animation = (InsetsAnimation) list.get(size);
                    Integer num = (Integer) ((HashMap) obj).get(animation);
                    if (num != null) {
                        int intValue = num.intValue();
                        float fraction = animation.impl.interpolatedFraction();
                        // bit 1: left, 2: top, 4: right, 8: bottom
                        if ((intValue & 1) != 0) {
                            rectF.left = fraction;
                        }
                        if ((intValue & 2) != 0) {
                            rectF.top = fraction;
                        }
                        if ((intValue & 4) != 0) {
                            rectF.right = fraction;
                        }
                        if ((intValue & 8) != 0) {
                            rectF.bottom = fraction;
                        }
                        i4 |= intValue;
                    }
                }
                // Takes the per-side minimum of the insets for mask 519 and for mask 64. This
                // becomes the numerator of each binding's scale.
                Insets min = Insets.min(state.impl.insetsOf(519), state.impl.insetsOf(64));
                int size2 = arrayList.size() - 1;
                while (size2 >= 0) {
                    InsetsTarget insetsTarget = (InsetsTarget) arrayList.get(size2);
                    Insets insets = insetsTarget.baseInsets;
                    ArrayList arrayList2 = insetsTarget.bindings;
                    for (int size3 = arrayList2.size() - 1; size3 >= 0; size3--) {
                        InsetsBinding binding = (InsetsBinding) arrayList2.get(size3);
                        int i5 = binding.sides;
                        // Only bindings that share a side with some running animation are touched.
                        // The first touch makes the bound view visible, and this happens only
                        // once.
                        if ((i5 & i4) != 0) {
                            AnimatedView animatedView = binding.animatedView;
                            if (!animatedView.revealed) {
                                animatedView.revealed = true;
                                ViewRef viewRef = animatedView.viewRef;
                                if (viewRef != null) {
                                    ((View) viewRef.view).setVisibility(0);
                                }
                            }
                            // sides must be exactly one bit; for example, a binding with sides 3
                            // is revealed but gets neither scale nor fraction. The scale is the
                            // minimum inset divided by the target's base inset, and it is skipped
                            // when the base is 0 to avoid dividing by zero. For example, a base
                            // bottom of 300 and a minimum of 120 give 0.4.
                            switch (i5) {
                                case 1:
                                    i = insets.left;
                                    if (i > 0) {
                                        binding.setScale(((float) min.left) / ((float) i));
                                    }
                                    binding.setFraction(rectF.left);
                                    continue;
                                case 2:
                                    i = insets.top;
                                    if (i > 0) {
                                        binding.setScale(((float) min.top) / ((float) i));
                                    }
                                    binding.setFraction(rectF.top);
                                    continue;
                                case 4:
                                    i = insets.right;
                                    if (i > 0) {
                                        binding.setScale(((float) min.right) / ((float) i));
                                    }
                                    binding.setFraction(rectF.right);
                                    continue;
                                case 8:
                                    i = insets.bottom;
                                    if (i > 0) {
                                        binding.setScale(((float) min.bottom) / ((float) i));
                                    }
                                    binding.setFraction(rectF.bottom);
                                    continue;
                            }
                        }
                    }
                    size2--;
                }
                return state;
        }
    }

    @Override
    public InsetsBounds onStart(InsetsAnimation animation, InsetsBounds bounds) {
        switch (this.mode) {
            case 1:
                // Compares the upper and lower bounds side by side and sets a side's bit when the
                // two differ. For example, if only the bottom goes from 0 to 300, mask 8 is
                // stored. Mode 0 stores nothing.
                if ((animation.impl.typeMask() & 519) != 0) {
                    Insets insets = bounds.upper;
                    Insets insets2 = bounds.lower;
                    int i = insets.left != insets2.left ? 1 : 0;
                    if (insets.top != insets2.top) {
                        i |= 2;
                    }
                    if (insets.right != insets2.right) {
                        i |= 4;
                    }
                    if (insets.bottom != insets2.bottom) {
                        i |= 8;
                    }
                    ((HashMap) this.target).put(animation, Integer.valueOf(i));
                }
                return bounds;
            default:
                return bounds;
        }
    }
}
