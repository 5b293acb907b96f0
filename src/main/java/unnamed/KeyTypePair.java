/*
 * Holds, immutably, a key class, the primitive class built from it, and the provider of the key
 * manager for that pairing.
 */
package unnamed;

public final class KeyTypePair {

    public final KeyManagerProvider keyManagerFactory;
    public final Class keyClass;
    public final Class primitiveClass;


    public KeyTypePair(Class keyClass, Class primitiveClass, KeyManagerProvider keyManagerFactory) {
        this.keyManagerFactory = keyManagerFactory;
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }
}
