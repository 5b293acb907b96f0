package unnamed;

/** Marker contract; CompositeMarker adds a type on top of it. */
public interface MarkerBase {
}
