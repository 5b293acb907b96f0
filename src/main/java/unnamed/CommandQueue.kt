package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import java.util.concurrent.CancellationException

/** Unbounded queue of upload commands, consumed in order by the pipeline. */
class CommandQueue {
    private val channel = Channel<UploadCommand>(Channel.UNLIMITED)

    /** False once the queue has been cancelled. */
    fun offer(command: UploadCommand): Boolean = channel.trySend(command).isSuccess

    fun cancel(cause: CancellationException?) = channel.cancel(cause)

    operator fun iterator(): ChannelIterator<UploadCommand> = channel.iterator()
}
