// Stand-in for CameraX's DeferrableSurfaces (camera-core): use counts of a list of surfaces.
package androidx.camera.core.impl;

import java.util.List;

public final class DeferrableSurfaces {
    private DeferrableSurfaces() {
    }

    /** Takes up every surface, or none: on a closed one the others are given back and it throws. */
    public static void incrementAll(List<DeferrableSurface> surfaces) throws DeferrableSurface.SurfaceClosedException {
        int done = 0;
        try {
            for (DeferrableSurface surface : surfaces) {
                surface.incrementUseCount();
                done++;
            }
        } catch (DeferrableSurface.SurfaceClosedException e) {
            for (int i = done - 1; i >= 0; i--) {
                surfaces.get(i).decrementUseCount();
            }
            throw e;
        }
    }

    public static void decrementAll(List<DeferrableSurface> surfaces) {
        for (DeferrableSurface surface : surfaces) {
            surface.decrementUseCount();
        }
    }
}
