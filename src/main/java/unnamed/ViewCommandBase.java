package unnamed;

/** A command on a view, held with its delegate. */
public class ViewCommandBase {
    public final Object delegate;

    public ViewCommandBase(Object delegate) {
        this.delegate = delegate;
    }

    /** Runs before each command; a plain view needs nothing made ready first. */
    public void prepare() {
    }
}
