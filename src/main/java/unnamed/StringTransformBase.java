package unnamed;

/** Base of the string transforms (see MarginTrimmer). */
public abstract class StringTransformBase {
    public StringTransformBase(int kind) {
    }
}
