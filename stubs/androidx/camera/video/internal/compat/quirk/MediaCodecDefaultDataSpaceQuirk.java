// Stand-in for CameraX's MediaCodecDefaultDataSpaceQuirk (camera-video): devices whose codec needs
// a data space set when none is given. Only its type is read here.
package androidx.camera.video.internal.compat.quirk;

public final class MediaCodecDefaultDataSpaceQuirk {
}
