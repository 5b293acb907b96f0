/*
 * Pairs one ShapePathSpec with the drawable host and render layer it belongs to, all held as final
 * references set at construction.
 */
package unnamed;

/** The content a layer draws for one ShapePathSpec. */
public final class ShapePathContent implements LayerContent {
    public final AnimationDrawableHost drawable;
    public final RenderLayer layer;
    public final ShapePathSpec spec;

    public ShapePathContent(AnimationDrawableHost drawable, RenderLayer layer, ShapePathSpec spec) {
        this.drawable = drawable;
        this.layer = layer;
        this.spec = spec;
    }
}
