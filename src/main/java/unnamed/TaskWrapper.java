package unnamed;

/**
 * Adds only an integer code to TaskBase.
 */
public final class TaskWrapper extends TaskBase implements Runnable {
    public final int code;
    private final Runnable task;

    public TaskWrapper(int code) {
        this(code, null);
    }

    /** A pool task: its nested tasks run inline on the pool thread, after it (TrampolineExecutorService). */
    public TaskWrapper(int code, Runnable task) {
        this.code = code;
        this.task = task;
    }

    /** Runs the task, then the tasks it handed the pool meanwhile, in order, on this pool thread. */
    @Override
    public void run() {
        java.util.Deque<Runnable> queue = (java.util.Deque<Runnable>) TrampolineExecutorService.trampolineQueue.get();
        queue.add(task);
        try {
            for (Runnable next = task; next != null; next = queue.peekFirst()) {
                next.run();
                queue.removeFirst();
            }
        } finally {
            queue.clear();
        }
    }
}
