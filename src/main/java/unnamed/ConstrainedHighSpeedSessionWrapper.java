package unnamed;

import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession;
import android.os.Handler;

public final class ConstrainedHighSpeedSessionWrapper extends CaptureSessionWrapper {

    public final CameraConstrainedHighSpeedCaptureSession session;

    public ConstrainedHighSpeedSessionWrapper(SessionOwner owner, CameraConstrainedHighSpeedCaptureSession session, SessionListener listener, Handler handler) {
        owner.getClass();
        session.getClass();
        listener.getClass();
        handler.getClass();
        super(owner, session, listener, handler);
        this.session = session;
    }

    @Override
    public final Object unwrap(ClassKey type) {
        type.getClass();
        if(type.equals(KClassFactory.INSTANCE.classOf(CameraConstrainedHighSpeedCaptureSession.class))) {
            return this.session;
        }
        return super.unwrap(type);
    }
}
