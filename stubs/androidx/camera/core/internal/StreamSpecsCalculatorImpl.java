// Stand-in for CameraX's StreamSpecsCalculatorImpl (camera-core): no camera is bound here.
package androidx.camera.core.internal;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CameraInfoInternal;

import java.util.Map;

public class StreamSpecsCalculatorImpl {
    /** The body of a lambda of the calculator: the use case's stream spec among those worked out. */
    public static Object a(Map<?, ?> specs, CameraInfoInternal cameraInfo, UseCase useCase) {
        return specs.get(useCase);
    }
}
