// Stand-in for CameraX's ScreenFlashWrapper: completes a screen flash once the app has applied it.
package androidx.camera.core.internal;

public final class ScreenFlashWrapper {
    private boolean applyPending = true;

    public synchronized void completePendingScreenFlashApply() {
        applyPending = false;
    }

    public synchronized boolean isApplyPending() {
        return applyPending;
    }
}
