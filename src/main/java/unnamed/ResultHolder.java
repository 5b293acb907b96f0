package unnamed;

/** A mutable slot for one value, shared between a function and what it runs. */
public final class ResultHolder {
    public Object value;
}
