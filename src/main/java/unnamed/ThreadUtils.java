/*
 * Returns the calling thread's id from Thread.getId on every call.
 */
package unnamed;

public abstract class ThreadUtils {
    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
