package unnamed;

/** Where a virtual view is against its scroll container's viewport. */
public enum VisibilityState {
    Visible, Prerender, Hidden
}
