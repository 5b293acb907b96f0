package unnamed;

/** An argument of DeferredRendering.render; none of its members is called here. */
public interface RenderShape {
}
