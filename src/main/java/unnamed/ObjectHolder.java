package unnamed;

/** A mutable reference a lambda can write to. */
public final class ObjectHolder {
    public Object value;

    public ObjectHolder(int kind) {
    }
}
