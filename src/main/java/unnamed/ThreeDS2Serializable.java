package unnamed;

/** A parsed animation model that turns into the content a layer draws. */
public interface ThreeDS2Serializable {
    LayerContent toContent(AnimationDrawableHost drawable, ErrorCode composition, RenderLayer layer);
}
