/*
 * Runnable that calls safeClose on a camera SafeCloseImageReaderProxy. The kind chosen at
 * construction selects a switch branch, but both branches call safeClose, so every kind behaves
 * the same.
 */
package unnamed;

import androidx.camera.core.SafeCloseImageReaderProxy;

public final class SafeCloseTask implements Runnable {
    public final int kind;
    public final SafeCloseImageReaderProxy imageReader;

    public SafeCloseTask(SafeCloseImageReaderProxy imageReaderProxy, int i) {
        this.kind = i;
        this.imageReader = imageReaderProxy;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        SafeCloseImageReaderProxy imageReader = this.imageReader;
        switch (kind) {
            case 0:
                imageReader.safeClose();
                return;
            default:
                imageReader.safeClose();
                return;
        }
    }
}
