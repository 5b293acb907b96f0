/*
 * Receives absolute and relative scrolls, each either instant or smooth.
 */
package unnamed;

/** What a ScrollCommand scrolls. */
public interface ScrollTarget {
    void scrollTo(int x, int y);

    void smoothScrollTo(int x, int y);

    void scrollBy(int dx, int dy);

    void smoothScrollBy(int dx, int dy);
}
