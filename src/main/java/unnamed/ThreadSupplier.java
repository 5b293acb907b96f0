/*
 * Supplies a background execution target for the given ThreadOptions. Variant 0 starts a dedicated
 * HandlerThread and returns a Handler bound to it, and any other variant returns an Executor.
 * Threads created here are registered in the ClientResourceRegistry as THREAD resources. An
 * executor already present in options.f is returned without registration.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

public final class ThreadSupplier implements Function0 {
    public final int variant;
    public final ThreadOptions options;
    public final ClientResourceRegistry registry;

    public ThreadSupplier(ThreadOptions options, ClientResourceRegistry registry, int variant) {
        this.variant = variant;
        this.options = options;
        this.registry = registry;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        ClientResourceRegistry registry = this.registry;
        ThreadOptions options = this.options;
        switch (variant) {
            // options.f is null-checked first, so a missing settings object fails before any
            // thread starts.
            case 0: {
                ((ExecutorSettings) options.f).getClass();
                // 第二个参数为线程优先级
                HandlerThread handlerThread = new HandlerThread("", options.d);
                // The thread must be started before getLooper is called, because getLooper waits
                // for the looper and returns null for a thread that is not alive.
                handlerThread.start();
                registry.a(ReleasedResourceKind.THREAD, new ThreadResourceRelease(handlerThread, 17));
                return new Handler(handlerThread.getLooper());
            }
            default: {
                Executor executor = ((ExecutorSettings) options.f).a;
                // A single-thread pool is built only when no executor is configured, using
                // options.d as the thread priority.
                if (executor == null) {
                    CountingThreadNamer threadNaming = ThreadNamingStyle.b(ThreadNamingStyle.b, "");
                    int threadPriority = options.d;
                    executor = Executors.newFixedThreadPool(1, new PriorityThreadFactory(threadPriority, threadNaming));
                    executor.getClass();
                    registry.a(ReleasedResourceKind.THREAD, new ThreadResourceRelease(executor, 18));
                }
                return executor;
            }
        }
    }
}
