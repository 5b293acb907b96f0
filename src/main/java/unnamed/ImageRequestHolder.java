package unnamed;

import kotlin.coroutines.Continuation;

/**
 * An image decode with a suspend execute, whose frame is SuspendContinuation; the decoder itself is
 * not in this repository.
 */
public interface ImageRequestHolder {
    Object execute(Continuation<?> continuation);

    /** The options the decode follows. */
    DecodeOptions getOptions();
}
