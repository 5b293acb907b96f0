package unnamed;

/** The pointer state of a React Native surface when a pointer event is made: d is the surface id. */
public final class SurfacePointerState {
    public final int d;

    public SurfacePointerState(int surfaceId) {
        d = surfaceId;
    }
}
