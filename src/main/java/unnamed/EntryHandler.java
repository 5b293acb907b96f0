package unnamed;

/** Handler of a ResolvedEntry. */
public interface EntryHandler {
}
