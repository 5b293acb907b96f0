package unnamed;

/** A queued scroll operation. */
public abstract class ScrollOperation {
    public abstract void apply(ScrollTarget target);
}
