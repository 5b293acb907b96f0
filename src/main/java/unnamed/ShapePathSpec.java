/*
 * Immutable description of one named, indexed shape path, with its animatable shape and a closed
 * flag. toContent builds the ShapePathContent that draws it from this spec.
 */
package unnamed;

public final class ShapePathSpec implements ThreeDS2Serializable {
    public final boolean closed;
    public final int index;
    public final String name;
    public final AnimatableShape shape;

    public ShapePathSpec(String name, int index, AnimatableShape shape, boolean closed) {
        this.name = name;
        this.index = index;
        this.shape = shape;
        this.closed = closed;
    }

    @Override
    public final LayerContent toContent(AnimationDrawableHost drawable, ErrorCode composition, RenderLayer layer) {

        // The composition argument is ignored; only the drawable host, the layer and this spec are
        // used.
        return new ShapePathContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // Gives text such as ShapePath{name=outline, index=2}; the closed flag and the shape are
        // left out.
        return StringBuilderUtils.appendWithSuffix(new StringBuilder("ShapePath{name=").append(name).append(", index="), index, '}');
    }
}
