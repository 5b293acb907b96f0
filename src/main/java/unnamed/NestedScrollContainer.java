package unnamed;

/** A scroll view that scrolls vertically inside another scroll view. */
public interface NestedScrollContainer {
}
