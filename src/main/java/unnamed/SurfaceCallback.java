/*
 * Relays surface lifecycle notifications to its owning VideoRenderer. A release fires the
 * renderer's wakeup callback if one is set. A render posts a timed event through the dispatcher's
 * handler and marks the first frame as rendered. A loss updates the dropped counters. Render and
 * loss act only while an output surface is attached.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class SurfaceCallback implements SurfaceListener {
    public final VideoRenderer owner;

    public SurfaceCallback(VideoRenderer owner) {
        this.owner = owner;
    }

    @Override
    public final void onSurfaceEvent(SurfaceEvent surface) {
    }

    @Override
    public final void onSurfaceReleased() {
        VideoRenderer owner = this.owner;
        WakeupCallback callback = owner.wakeupCallback;
        if (callback != null) {
            callback.onWakeup();
        }
    }

    @Override
    public final void onSurfaceRendered() {
        VideoRenderer owner = this.owner;
        Surface surface = owner.outputSurface;
        if (surface != null) {
            VideoEventDispatcher renderer = owner.eventDispatcher;
            Handler handler = renderer.handler;
            if (handler != null) {
                // The timestamp is taken on the calling thread before posting, so the event
                // carries the render time rather than the time the handler runs.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                handler.post(new RenderEventTask(3, elapsedRealtime, renderer, surface));
            }
            // Set whenever a surface is present, even when no handler exists to post to.
            owner.firstFrameRendered = true;
        }
    }

    @Override
    public final void onSurfaceLost() {
        VideoRenderer owner = this.owner;
        if (owner.outputSurface != null) {
            // Counted only while an output surface is attached.
            owner.updateDroppedCounters(0, 1);
        }
    }
}
