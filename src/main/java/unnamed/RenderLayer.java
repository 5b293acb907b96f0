package unnamed;

/** A layer of an animation that draws its contents; its renderer isn't part of this build. */
public interface RenderLayer {
}
