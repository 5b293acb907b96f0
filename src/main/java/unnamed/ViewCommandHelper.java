/*
 * Forwards start, stop, reset and finish to the delegate cast to MapViewDelegate, calling the
 * base's prepare() first each time; a delegate of any other type fails that cast with
 * ClassCastException.
 */
package unnamed;

public final class ViewCommandHelper extends ViewCommandBase {
    public final void start() {
        prepare();
        ((MapViewDelegate) this.delegate).onStart();
    }

    public final void stop() {
        prepare();
        ((MapViewDelegate) this.delegate).onStop();
    }

    public final void reset() {
        prepare();
        ((MapViewDelegate) this.delegate).onReset();
    }

    public final void finish() {
        prepare();
        ((MapViewDelegate) this.delegate).onFinish();
    }

    public ViewCommandHelper(ViewDelegate viewDelegate) {
        super(viewDelegate);
    }
}
