package unnamed;

/** An argument of LayoutContent.render; none of its members is called here. */
public interface LayoutSpec {
}
