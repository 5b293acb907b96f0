package unnamed;

/** Kinds of fetch (see RefreshSwitchMap). */
public enum FetchKind {
    REFRESH
}
