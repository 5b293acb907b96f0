/*
 * Helpers that tag a Modifier and build React pointer events from Android MotionEvents, reusing a
 * pooled event object when the pool has one.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagElement;

import java.util.ArrayList;

public abstract class TouchEvents {
    public static final Modifier withTag(Modifier target, String tag) {
        return target.then(new TestTagElement(tag));
    }

    public static ReactPointerEvent obtainEvent(String eventName, int viewTag, SurfacePointerState source, MotionEvent motionEvent, ArrayList pointers) {
        // 优先复用对象池中的实例
        ReactPointerEvent event = (ReactPointerEvent) ReactPointerEvent.h.acquire();
        if (event == null) {
            event = new ReactPointerEvent();
        }
        NonNullAssertions.c(motionEvent);
        event.init(source.d, viewTag, motionEvent.getEventTime());
        event.b = eventName;
        // Stores a copy made by MotionEvent.obtain, so the caller may recycle its own event
        // afterwards.
        event.a = MotionEvent.obtain(motionEvent);
        // A pooled instance may still carry an old c, so c is reset to 0 here.
        event.c = 0;
        event.e = source;
        event.f = pointers;
        return event;
    }
}
