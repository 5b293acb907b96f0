package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow of what a reader reads. No snapshot system runs here to tell of later changes, so the
 * reader's value is emitted once.
 */
public final class SnapshotFlows {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ValueFlow observe(Object reader) {
        return (collector, continuation) ->
            ((FlowCollector) collector).emit(((Function0<?>) reader).invoke(), (Continuation) continuation);
    }

    private SnapshotFlows() {
    }
}
