package unnamed;

/** A mutable state under its compiled name: a value that is read and set. */
public interface m98 {
    Object getValue();

    void setValue(Object value);
}
