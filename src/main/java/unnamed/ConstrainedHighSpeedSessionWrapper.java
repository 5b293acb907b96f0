/*
 * Wraps a constrained high-speed camera capture session so a caller can get the platform session
 * back by asking for its Kotlin class; any other requested type goes to the base wrapper's unwrap.
 */
package unnamed;

import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession;
import android.os.Handler;
import kotlin.reflect.KClass;

public final class ConstrainedHighSpeedSessionWrapper extends CaptureSessionWrapper {

    public final CameraConstrainedHighSpeedCaptureSession session;

    public ConstrainedHighSpeedSessionWrapper(SessionOwner owner, CameraConstrainedHighSpeedCaptureSession session, SessionListener listener, Handler handler) {
        super(owner, session, listener, handler);
        // The getClass calls act as null checks on each argument, but they run only after the
        // super constructor has already received the arguments.
        owner.getClass();
        session.getClass();
        listener.getClass();
        handler.getClass();
        this.session = session;
    }

    @Override
    public final Object unwrap(KClass type) {
        type.getClass();
        if(type.equals(KClassFactory.factory.kotlinClass(CameraConstrainedHighSpeedCaptureSession.class))) {
            return this.session;
        }
        return super.unwrap(type);
    }
}
