/*
 * Another single shared empty map built on the EmptyCollections behaviour.
 */
package unnamed;

/** No annotation arguments. */
public final class EmptyArguments extends EmptyCollections {
    public static final EmptyArguments INSTANCE = new EmptyArguments();
}
