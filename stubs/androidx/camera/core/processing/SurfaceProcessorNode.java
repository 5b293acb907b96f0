// Stand-in for CameraX's SurfaceProcessorNode (camera-core), the GL node that draws the camera
// stream onto its output surfaces. No renderer runs here, so there are no output edges to rotate.
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;
import java.util.Map;

public final class SurfaceProcessorNode {
    public static void updateOutputTransformations(Map<?, ?> outputs, SurfaceRequest.TransformationInfo info) {
    }

    /** Sent again when an output edge is invalidated; with no renderer there is nothing to send. */
    public void createAndSendSurfaceOutput(SurfaceEdge input, Map.Entry<?, ?> output) {
    }
}
