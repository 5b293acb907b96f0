package unnamed;

/** A descriptor that a TypeLookup finds by name. */
public interface DescriptorEntry {
}
