/*
 * Static helpers that each build one exception type with the given message and throw it, so none
 * of them returns normally. illegalStateAsVoid declares a Void result so it can be used where a
 * value is expected, but it still always throws.
 */
package unnamed;

public abstract class ThrowHelpers {
    public static final void invalidArgument(String string) {
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException(string);
        throw illegalArgumentException;
    }

    public static final void illegalState(String string) {
        IllegalStateException illegalStateException = new IllegalStateException(string);
        throw illegalStateException;
    }

    public static final Void illegalStateAsVoid(String string) {
        IllegalStateException illegalStateException = new IllegalStateException(string);
        throw illegalStateException;
    }

    public static final void indexOutOfBounds(String string) {
        IndexOutOfBoundsException indexOutOfBoundsException = new IndexOutOfBoundsException(string);
        throw indexOutOfBoundsException;
    }
}
