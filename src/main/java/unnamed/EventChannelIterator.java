package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;

/** A channel read element by element by a compiled suspend lambda, which passes its own frame. */
public final class EventChannelIterator implements ChannelCursor {
    private final ChannelIterator<?> iterator;

    public EventChannelIterator(ReceiveChannel<?> channel) {
        iterator = channel.iterator();
    }

    public EventChannelIterator(CommandQueue queue) {
        iterator = queue.iterator();
    }

    /** True, false, or COROUTINE_SUSPENDED while the channel is empty. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object hasNext(Continuation<?> continuation) {
        return iterator.hasNext((Continuation) continuation);
    }

    public Object next() {
        return iterator.next();
    }
}
