package unnamed;

/** A mutable state: a value that is read and set. */
public interface SettableValueState {
    Object getValue();

    void setValue(Object value);
}
