package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A source with a suspend read, whose frame is ReadContinuation; the readers are not in this
 * repository. read(reader, frame) is the static form that the frame re-enters.
 */
public interface DataReader {
    Object read(Continuation<?> continuation);

    static Object read(DataReader reader, Continuation<?> continuation) {
        return reader.read(continuation);
    }
}
