package unnamed;

/** Compose UI's Density, which FrameFactory takes. */
public interface ItemSpacing {
    float getDensity();
}
