package unnamed;

/** A serializer for one class, as paired by ClassDescriptorPair. */
public interface SerialSerializer {
}
