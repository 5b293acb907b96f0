package unnamed;

/**
 * Adds only an integer code to TaskBase.
 */
public final class TaskWrapper extends TaskBase {
    public final int code;

    public TaskWrapper(int code) {
        this.code = code;
    }
}
