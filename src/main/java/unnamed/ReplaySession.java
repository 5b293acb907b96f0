package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Session processing, a suspend function: it runs the session's pending task. Its frame is
 * ReplayContinuation; a resumed call (high bit of the frame's label set) takes its arguments
 * from the frame.
 */
public final class ReplaySession {
    public static Object process(ReplaySession session, SessionState state, PendingTask task, ObjectHolder holder,
            ObjectHolder otherHolder, long delayMillis, Continuation<?> continuation) {
        if (continuation instanceof ReplayContinuation && (((ReplayContinuation) continuation).label & 0x80000000) != 0) {
            ReplayContinuation frame = (ReplayContinuation) continuation;
            frame.label &= ~0x80000000;
            task = frame.task;
        }
        if (task != null) {
            task.run();
        }
        return Unit.INSTANCE;
    }

    private ReplaySession() {
    }
}
