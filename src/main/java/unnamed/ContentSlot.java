package unnamed;

/** The content slot that ScreenScaffold.render takes; none of its members is called here. */
public interface ContentSlot {
}
