package unnamed;

/** The screen scope that ScreenScaffold.render takes; none of its members is called here. */
public interface ScreenScope {
}
