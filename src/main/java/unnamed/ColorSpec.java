package unnamed;

/** The colours ComposableFunctions.render takes; none of its members is called here. */
public interface ColorSpec {
}
