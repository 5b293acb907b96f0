/*
 * Pairs a Class with its SerialSerializer; both references are fixed at construction.
 */
package unnamed;

public final class ClassDescriptorPair {
    public final SerialSerializer serializer;
    public final Class type;

    public ClassDescriptorPair(Class type, SerialSerializer serializer) {
        this.serializer = serializer;
        this.type = type;
    }
}
