package unnamed;

/** Makes the key manager for one key type, as paired by KeyTypePair. */
public interface KeyManagerProvider {
}
