package unnamed;

/** A value of a condition; a trivial one constrains nothing. */
public interface ValueExpression {
    boolean isTrivial();
}
