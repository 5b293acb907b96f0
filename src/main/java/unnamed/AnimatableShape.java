package unnamed;

/** A shape path's animated outline (keyframes parsed from the animation's JSON). */
public interface AnimatableShape {
}
