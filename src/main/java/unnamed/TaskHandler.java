package unnamed;

/** The two tasks a DelegatingRunnable chooses between. */
public interface TaskHandler {
    void runPrimaryTask();

    void runDefaultTask();
}
