package unnamed;

import com.swmansion.rnscreens.ScreenStackFragment;

/** Moves a sheet with the keyboard (react-native-screens' sheet delegate). */
public final class SheetInsetsObserver {
    public final SheetContainer sheet;
    public final InsetsAnimationListener callback;

    public SheetInsetsObserver(ScreenStackFragment fragment) {
        this.sheet = fragment.getScreen();
        this.callback = new InsetsAnimationListener(this, fragment);
    }

    /** The sheet stays above the keyboard (IME insets, type 8). */
    public void applyInsets(InsetsState state) {
        sheet.setTranslationY(-state.impl.insetsOf(8).bottom);
    }
}
