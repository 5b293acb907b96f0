package unnamed;

/** The drawable that plays an animation; its renderer isn't part of this build. */
public interface AnimationDrawableHost {
}
