package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Suspend processing of a fetch, whose frame is FetchProcessorContinuation; the processors are not
 * in this repository. A resumed call passes null and reads the params from the frame.
 */
public interface FetchProcessor {
    Object process(FetchParams params, Continuation<?> continuation);
}
