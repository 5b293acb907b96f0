// Stand-in for CameraX's DualSurfaceProcessor (camera-core), the GL renderer that draws two camera
// streams on one output; as DefaultSurfaceProcessor, no renderer runs here.
package androidx.camera.core.processing.concurrent;

import androidx.camera.core.processing.DefaultSurfaceProcessor;

public class DualSurfaceProcessor extends DefaultSurfaceProcessor {
}
