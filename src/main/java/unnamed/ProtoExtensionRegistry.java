package unnamed;

/** The extensions a message is parsed with (protobuf's ExtensionRegistryLite): these messages declare none. */
public final class ProtoExtensionRegistry {
}
