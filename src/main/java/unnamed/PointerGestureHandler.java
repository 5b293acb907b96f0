package unnamed;

/** A gesture handler whose events carry the pointer's position (react-native-gesture-handler). */
public class PointerGestureHandler extends PointerTracker {
    public PointerGestureHandler(int tag) {
        super(tag);
    }
}
