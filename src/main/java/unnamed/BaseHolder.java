package unnamed;

/** A holder that can be emptied and described. */
public abstract class BaseHolder {
    public abstract void reset();

    public abstract String describe();
}
