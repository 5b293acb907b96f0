package unnamed;

import android.view.MotionEvent;

import androidx.core.util.Pools;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;

/**
 * React Native's pointer event, kept in pool h: a (a copy of) the motion event, b its name, c its
 * coalescing key, e the surface's pointer state and f one data map a pointer, sent to JS in turn.
 */
public final class ReactPointerEvent extends ViewEvent {
    public static final Pools.SynchronizedPool<ReactPointerEvent> h = new Pools.SynchronizedPool<>(6);
    public MotionEvent a;
    public String b;
    public int c;
    public SurfacePointerState e;
    public ArrayList f;

    @Override
    public String getEventName() {
        return b;
    }

    @Override
    public void dispatch(RCTEventEmitter emitter) {
        for (Object pointer : f) {
            emitter.receiveEvent(getViewTag(), b, (WritableMap) pointer);
        }
    }

    @Override
    public void dispose() {
        a.recycle();
        a = null;
        f = null;
        h.release(this);
    }
}
