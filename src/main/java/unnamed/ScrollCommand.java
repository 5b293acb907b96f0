/*
 * Scroll operation applied later to a ScrollTarget, with first and second as the two arguments of
 * every call. Mode 0 calls scrollTo, 1 calls smoothScrollTo, 2 calls scrollBy, and any other value
 * calls smoothScrollBy.
 */
package unnamed;

public final class ScrollCommand extends ScrollOperation {
    public final int mode;
    public final int first;
    public final int second;

    /**
     * The parameter order is first, second, mode.
     */
    public ScrollCommand(int first, int second, int mode) {
        super();
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void apply(ScrollTarget target) {
        switch(this.mode) {
            case 0:
                target.scrollTo(this.first, this.second);
                break;
            case 1:
                target.smoothScrollTo(this.first, this.second);
                break;
            case 2:
                target.scrollBy(this.first, this.second);
                break;
            default:
                target.smoothScrollBy(this.first, this.second);
        }
    }
}
