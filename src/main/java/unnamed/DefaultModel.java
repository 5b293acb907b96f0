package unnamed;

/** A model with default contents. */
public final class DefaultModel {
}
