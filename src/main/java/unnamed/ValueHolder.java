package unnamed;

/** A value, initialised or lazy (see ValueSupplier). */
public abstract class ValueHolder {
    public abstract Object getValue();
}
