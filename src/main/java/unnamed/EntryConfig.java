package unnamed;

/** Config of a ResolvedEntry. */
public interface EntryConfig {
}
