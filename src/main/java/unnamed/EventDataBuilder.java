/*
 * Snapshots a gesture handler's pointer count, tag and state when constructed, and putData writes
 * those three ints into a map bound for JS.
 */
package unnamed;

import com.facebook.react.bridge.WritableMap;

/** Gesture handler event data (react-native-gesture-handler): what every handler event tells JS. */
public abstract class EventDataBuilder {
    private final int numberOfPointers;
    private final int handlerTag;
    private final int state;

    /**
     * Reads the handler once, so later changes to it never reach putData.
     */
    public EventDataBuilder(PointerTracker handler) {
        numberOfPointers = handler.numberOfPointers;
        handlerTag = handler.tag;
        state = handler.state;
    }

    public void putData(WritableMap map) {
        map.putInt("numberOfPointers", numberOfPointers);
        map.putInt("handlerTag", handlerTag);
        map.putInt("state", state);
    }
}
