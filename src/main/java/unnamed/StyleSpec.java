package unnamed;

/** The style ComposableFunctions.render takes; none of its members is called here. */
public interface StyleSpec {
}
