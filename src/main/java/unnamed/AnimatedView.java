package unnamed;

/** A view that stays hidden until its insets first animate. */
public final class AnimatedView {
    public boolean revealed;
    public final ViewRef viewRef;

    public AnimatedView(ViewRef viewRef) {
        this.viewRef = viewRef;
    }
}
