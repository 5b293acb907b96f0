package unnamed;

/** The floating action menu that ScreenScaffold.render takes; none of its members is called here. */
public interface FabMenu {
}
