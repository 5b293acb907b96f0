/*
 * A single shared empty map that inherits the empty entry set of EmptyCollections.
 */
package unnamed;

/** No annotation arguments. */
public final class EmptyArgs extends EmptyCollections {
    public static final EmptyArgs INSTANCE = new EmptyArgs();
}
