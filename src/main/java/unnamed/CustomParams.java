package unnamed;

/** A caller's own settings for a drawable that DrawableWrappingUtils.wrapWithCustom wraps. */
public interface CustomParams {
}
