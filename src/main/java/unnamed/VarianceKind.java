package unnamed;

/** Variance of a type parameter. */
public enum VarianceKind {
    IN_VARIANCE
}
