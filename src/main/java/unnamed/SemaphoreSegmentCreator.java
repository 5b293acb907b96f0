/*
 * Kotlin function-reference object for createSegment. Given a segment id and the previous segment,
 * it creates a new SyncSegment linked to that previous one.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SemaphoreSegmentCreator extends FunctionReferenceImpl implements Function2 {
    /**
     * Arity 2 matches invoke's two arguments. The name and JVM signature describe the referenced
     * function.
     */
    public static final SemaphoreSegmentCreator CREATE_SEGMENT = new SemaphoreSegmentCreator(2, SemaphoreSupport.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object id, Object previous) {
        long segmentId = ((Number) id).longValue();
        SyncSegment previousSegment = (SyncSegment) previous;
        int segmentSize = SemaphoreSupport.SEGMENT_SIZE;
        // The new segment takes the id and the predecessor as given, with 0 as its third argument.
        return new SyncSegment(segmentId, previousSegment, 0);
    }

    public SemaphoreSegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
