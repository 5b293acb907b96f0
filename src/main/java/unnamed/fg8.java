package unnamed;

/** Base that DefaultImplementation makes concrete. */
public abstract class fg8 {
}
