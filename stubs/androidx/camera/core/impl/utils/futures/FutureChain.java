// Stand-in for CameraX's FutureChain (camera-core): a future whose value can be transformed,
// handed on to Guava's Futures.transform, which does the same.
package androidx.camera.core.impl.utils.futures;

import androidx.arch.core.util.Function;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class FutureChain<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> {
    private FutureChain(ListenableFuture<V> delegate) {
        super(delegate);
    }

    public static <V> FutureChain<V> from(ListenableFuture<V> future) {
        return future instanceof FutureChain ? (FutureChain<V>) future : new FutureChain<>(future);
    }

    /** The chain of function's result once this future's value is there, run on executor. */
    public <T> FutureChain<T> transform(Function<? super V, T> function, Executor executor) {
        return new FutureChain<>(Futures.transform(this, function::apply, executor));
    }
}
