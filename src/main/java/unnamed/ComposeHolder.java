package unnamed;

/** An argument of DeferredRendering.render and ContentRenderer.render; none of its members is called here. */
public interface ComposeHolder {
}
