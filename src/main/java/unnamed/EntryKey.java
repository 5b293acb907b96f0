package unnamed;

/** Key of a ResolvedEntry. */
public interface EntryKey {
}
