package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

public final class ThreadSupplier implements Function0 {
    public final int variant;
    public final k11 options;
    public final vf1 registry;

    public ThreadSupplier(k11 options, vf1 registry, int variant) {
        this.variant = variant;
        this.options = options;
        this.registry = registry;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        vf1 registry = this.registry;
        k11 options = this.options;
        switch (variant) {
            case 0: {
                ((of1) options.f).getClass();
                // 第二个参数为线程优先级
                HandlerThread handlerThread = new HandlerThread("", options.d);
                handlerThread.start();
                registry.a(tf1.THREAD, new dxa(handlerThread, 17));
                return new Handler(handlerThread.getLooper());
            }
            default: {
                Executor executor = ((of1) options.f).a;
                if (executor == null) {
                    bm threadNaming = dm.b(dm.b, "");
                    int threadPriority = options.d;
                    executor = Executors.newFixedThreadPool(1, new am(threadPriority, threadNaming));
                    executor.getClass();
                    registry.a(tf1.THREAD, new dxa(executor, 18));
                }
                return executor;
            }
        }
    }
}
