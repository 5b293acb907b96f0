// Stand-in for CameraX's executors (camera-core), handed on to Guava's, which do the same.
package androidx.camera.core.impl.utils.executor;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class CameraXExecutors {
    /** Runs each task at once on the thread that hands it over. */
    public static Executor directExecutor() {
        return MoreExecutors.directExecutor();
    }
}
