package unnamed;

/** Compose UI's Outline, what FrameFactory makes for a shape. */
public interface Frame {
}
