package unnamed;

/** The saved state that stands for "no parent state". */
public final class EmptyState extends BaseSavedState {
}
