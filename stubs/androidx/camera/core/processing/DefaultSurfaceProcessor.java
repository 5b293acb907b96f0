// Stand-in for CameraX's DefaultSurfaceProcessor (camera-core), the GL renderer that copies the
// camera stream to output surfaces. No renderer runs here: its set-up completes at once, an input
// surface request is refused and an output surface is closed.
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.Map;

import unnamed.FutureCompleter;

public class DefaultSurfaceProcessor {
    public void initGlRenderer(DynamicRange dynamicRange, Map<?, ?> shaderProviderOverrides, FutureCompleter completer) {
        completer.set(null);
    }

    public void onInputSurface(SurfaceRequest request) {
        request.willNotProvideSurface();
    }

    public void onOutputSurface(SurfaceOutput output) {
        output.close();
    }
}
