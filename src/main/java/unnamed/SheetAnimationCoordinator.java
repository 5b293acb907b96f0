package unnamed;

/** Keeps a sheet's own animations out of the way of the keyboard's (react-native-screens). */
public final class SheetAnimationCoordinator {
    /** Keyboard animations under way. */
    public int runningAnimations;
    public boolean keyboardAnimating;

    public void update() {
        keyboardAnimating = runningAnimations > 0;
    }
}
