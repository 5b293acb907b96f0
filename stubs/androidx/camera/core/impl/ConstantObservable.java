// Stand-in for CameraX's ConstantObservable (camera-core): an Observable whose value never changes.
package androidx.camera.core.impl;

import java.util.concurrent.Executor;

public final class ConstantObservable<T> implements Observable<T> {
    private final T value;

    public ConstantObservable(T value) {
        this.value = value;
    }

    @Override
    public void addObserver(Executor executor, Observer<? super T> observer) {
        executor.execute(() -> observer.onNewData(value));
    }
}
