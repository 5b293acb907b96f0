/*
 * Throwable whose fillInStackTrace returns itself without recording frames, so creating one stays
 * cheap.
 */
package unnamed;

final class LightweightThrowable extends Throwable {
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }

    public LightweightThrowable(String str) {
        super(str);
    }
}
