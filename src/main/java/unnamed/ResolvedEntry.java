/*
 * Immutable triple bundling an entry key, its handler and its configuration, all set once by the
 * constructor.
 */
package unnamed;

public final class ResolvedEntry {
    public final EntryKey key;
    public final EntryHandler handler;
    public final EntryConfig config;

    public ResolvedEntry(EntryKey entryKey, EntryHandler entryHandler, EntryConfig entryConfig) {
        this.key = entryKey;
        this.handler = entryHandler;
        this.config = entryConfig;
    }
}
