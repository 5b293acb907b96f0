package unnamed;

/** The pointer state of a React Native surface when a pointer event is made: d is the surface id. */
public final class hf9 {
    public final int d;

    public hf9(int surfaceId) {
        d = surfaceId;
    }
}
