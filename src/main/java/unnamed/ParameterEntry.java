package unnamed;

/** Parameters that a TypeLookup finds by name. */
public interface ParameterEntry {
}
