package unnamed;

/** Scheduler of a ContentRequest. */
public interface ContentScheduler {
}
