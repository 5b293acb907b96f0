package unnamed;

/** How a safe-area edge is applied: not at all, added to the view's own padding, or as its minimum. */
public enum EdgeMode {
    OFF,
    ADDITIVE,
    MAXIMUM
}
