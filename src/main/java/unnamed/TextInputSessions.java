package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/**
 * A text field's input session. No soft keyboard exists here; the session stays open, as a real
 * one does, until its coroutine is cancelled.
 */
public final class TextInputSessions {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object start(Object scope, Object fieldState, Object layoutState, Object imeOptions, Object onImeAction,
            Object onLayout, Object contentConfig, Object viewSettings, Object onFocus, Continuation<?> continuation) {
        return DelayKt.awaitCancellation((Continuation) continuation);
    }

    private TextInputSessions() {
    }
}
