// Stand-in for CameraX's SafeCloseImageReaderProxy (camera-core): closes the image reader it wraps
// once, however often safeClose is called.
package androidx.camera.core;

import android.media.ImageReader;

public final class SafeCloseImageReaderProxy {
    private final ImageReader imageReader;
    private boolean closed;

    public SafeCloseImageReaderProxy(ImageReader imageReader) {
        this.imageReader = imageReader;
    }

    public synchronized void safeClose() {
        if (!closed) {
            closed = true;
            imageReader.close();
        }
    }
}
