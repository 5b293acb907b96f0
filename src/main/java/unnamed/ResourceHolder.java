package unnamed;

/** Holder of a resource; DrawableProvider adds the Drawable. */
public interface ResourceHolder {
}
