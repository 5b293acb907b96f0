// Stand-in for CameraX's ImageCaptureConfig (camera-core): the image-capture option keys read here.
package androidx.camera.core.impl;

public final class ImageCaptureConfig {
    public static final Config.Option<Integer> OPTION_IMAGE_CAPTURE_MODE =
            Config.Option.create("camerax.core.imageCapture.captureMode", int.class);
}
