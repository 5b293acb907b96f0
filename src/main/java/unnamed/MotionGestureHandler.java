package unnamed;

/** A gesture handler that follows a moving pointer (react-native-gesture-handler). */
public class MotionGestureHandler extends PointerTracker {
    public MotionGestureHandler(int tag) {
        super(tag);
    }
}
