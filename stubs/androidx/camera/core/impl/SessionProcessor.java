// Stand-in for CameraX's SessionProcessor (camera-core): an extension's session, which sends its
// requests through the processor it is handed.
package androidx.camera.core.impl;

public interface SessionProcessor {
    void setCaptureSessionRequestProcessor(RequestProcessor requestProcessor);
}
