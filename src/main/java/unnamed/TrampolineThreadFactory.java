package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadFactory;

/** Pool threads that keep a trampoline queue, so tasks handed to the pool from them run inline. */
public final class TrampolineThreadFactory implements ThreadFactory {
    private final ThreadFactory delegate;

    public TrampolineThreadFactory(ThreadFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return delegate.newThread(() -> {
            TrampolineExecutorService.trampolineQueue.set(new ArrayDeque<Runnable>());
            runnable.run();
        });
    }
}
