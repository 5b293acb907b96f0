package unnamed;

/** Drawable content of an animation layer. */
public interface LayerContent {
}
