/*
 * Attaches one throwable to another as suppressed, via Throwable.addSuppressed, through a shared
 * instance.
 */
package unnamed;

/** Platform-dependent throwable support. */
public class PlatformSupport {
    public static final PlatformSupport INSTANCE = new PlatformSupport();

    public void addSuppressed(Throwable target, Throwable exception) {
        target.addSuppressed(exception);
    }
}
