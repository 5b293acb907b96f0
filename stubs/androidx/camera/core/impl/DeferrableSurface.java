// Stand-in for CameraX's DeferrableSurface (camera-core): a surface counted by its users; once
// closed it can't be taken up again.
package androidx.camera.core.impl;

import androidx.camera.core.Logger;

public class DeferrableSurface {
    private int useCount;
    private boolean closed;

    public synchronized void incrementUseCount() throws SurfaceClosedException {
        if (closed) {
            throw new SurfaceClosedException("DeferrableSurface already closed.", this);
        }
        useCount++;
    }

    public synchronized void decrementUseCount() {
        if (useCount == 0) {
            throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
        }
        useCount--;
    }

    public synchronized void close() {
        closed = true;
    }

    /** Debug logging's line at a surface's end; an end before close tells where it was made. */
    public synchronized void onTerminated(String creationStackTrace) {
        if (closed) {
            Logger.d("DeferrableSurface", "Surface terminated " + this);
        } else {
            Logger.e("DeferrableSurface", "Unexpected surface termination for " + this + "\nStack Trace:\n" + creationStackTrace, null);
        }
    }

    public static final class SurfaceClosedException extends Exception {
        private final DeferrableSurface surface;

        public SurfaceClosedException(String message, DeferrableSurface surface) {
            super(message);
            this.surface = surface;
        }

        public DeferrableSurface getDeferrableSurface() {
            return surface;
        }
    }
}
