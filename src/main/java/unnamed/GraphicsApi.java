/*
 * Static one-line wrappers around platform graphics, audio, tracing and view calls. Each takes its
 * receiver or values as arguments and returns the platform object where there is one.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.ImageWriter;
import android.os.Trace;
import android.view.Surface;
import android.view.View;

public abstract class GraphicsApi {
    public static BlendModeColorFilter createBlendFilter(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    public static RenderNode createRenderNode() {
        return new RenderNode("BlurViewHost node");
    }

    public static void noOp() {
    }

    /**
     * Arguments come in the opposite order from Trace.setCounter: the value first, then the
     * counter name.
     */
    public static void setTraceCounter(long j, String str) {
        Trace.setCounter(str, j);
    }

    public static void setHapticMuted(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }

    public static void setOffloadPlayback(AudioTrack.Builder builder, boolean z) {
        builder.setOffloadedPlayback(z);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder) {
        // Policy 1 is AudioAttributes.ALLOW_CAPTURE_BY_ALL.
        builder.setAllowedCapturePolicy(1);
    }

    public static void clearAnimationMatrix(View view) {
        view.setAnimationMatrix(null);
    }

    public static ImageWriter createImageWriter(int i, Surface surface) {
        // Opens a writer on the surface that allows at most one image at a time, using the given
        // image format.
        return ImageWriter.newInstance(surface, 1, i);
    }
}
