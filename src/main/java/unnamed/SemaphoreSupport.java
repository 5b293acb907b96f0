package unnamed;

/** Settings of the semaphore's queue of waiters (kotlinx's Semaphore.kt). */
public final class SemaphoreSupport {
    /** Waiters a segment holds; kotlinx's property of the same name sets it. */
    public static final int SEGMENT_SIZE = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16);

    private SemaphoreSupport() {
    }
}
