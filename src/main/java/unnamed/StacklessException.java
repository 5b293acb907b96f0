/*
 * Checked exception carrying a message and a cause. Because fillInStackTrace returns at once,
 * creating one skips walking the thread's stack.
 */
package unnamed;

public final class StacklessException extends Exception {
    public StacklessException(String message, Throwable cause) {
        super(message, cause);
    }

    // 不采集堆栈信息
    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}
