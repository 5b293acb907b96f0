package unnamed;

/** The kinds of React Native frame callbacks (ReactChoreographer.CallbackType). */
public enum FrameCallbackType {
    TIMERS_EVENTS
}
