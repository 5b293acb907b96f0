// Stand-in for CameraX's Observable (camera-core): a value that observers are told of on their
// executors.
package androidx.camera.core.impl;

import java.util.concurrent.Executor;

public interface Observable<T> {
    void addObserver(Executor executor, Observer<? super T> observer);

    interface Observer<T> {
        void onNewData(T value);
    }
}
