package unnamed;

/** An argument of ContentSlotComposable.e; none of its members is called here. */
public interface bkb {
}
