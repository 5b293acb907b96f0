package unnamed;

/** A scroll view that scrolls horizontally. */
public interface ScrollContainer {
}
