// Stand-in for CameraX's CaptureConfig (camera-core): the surfaces a capture request targets.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptureConfig {
    private final List<DeferrableSurface> surfaces;

    CaptureConfig(List<DeferrableSurface> surfaces) {
        this.surfaces = Collections.unmodifiableList(new ArrayList<>(surfaces));
    }

    public List<DeferrableSurface> getSurfaces() {
        return surfaces;
    }
}
