package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.Segment;

/**
 * A segment of a semaphore's queue of waiters (kotlinx's SemaphoreSegment), linked after prev in
 * kotlinx's lock-free segment list; SemaphoreSegmentCreator makes them.
 */
public final class SyncSegment extends Segment<SyncSegment> {
    public SyncSegment(long id, SyncSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public int getNumberOfSlots() {
        return SemaphoreSupport.SEGMENT_SIZE;
    }

    // A cancelled waiter frees its slot; once all are freed the list drops the segment.
    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
        onSlotCleaned();
    }
}
