package unnamed;

/** Work queued to run later (posted to a handler or a session). */
public interface PendingTask extends Runnable {
}
