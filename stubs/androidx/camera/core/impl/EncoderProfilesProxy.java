// Stand-in for CameraX's EncoderProfilesProxy (camera-core): a recording profile's video settings.
package androidx.camera.core.impl;

public interface EncoderProfilesProxy {
    interface VideoProfileProxy {
        int getProfile();

        int getBitrate();

        int getFrameRate();

        int getWidth();

        int getHeight();
    }
}
