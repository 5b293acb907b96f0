// Stand-in for CameraX's Timebase (camera-core): the clock a stream's timestamps come from.
package androidx.camera.core.impl;

public enum Timebase {
    UPTIME,
    REALTIME
}
