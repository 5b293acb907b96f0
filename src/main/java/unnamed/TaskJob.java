package unnamed;

/** A queued job: a higher priority runs first, then the lower sequence number. */
public abstract class TaskJob implements Runnable {
    public final int priority;
    public final int sequence;

    protected TaskJob(int priority, int sequence) {
        this.priority = priority;
        this.sequence = sequence;
    }
}
