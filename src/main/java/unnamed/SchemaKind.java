package unnamed;

/** The kind of a serial type that a Schema describes. */
public interface SchemaKind {
}
