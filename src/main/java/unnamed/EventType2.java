package unnamed;

/** The kinds of React Native frame callbacks (ReactChoreographer.CallbackType). */
public enum EventType2 {
    TIMERS_EVENTS
}
