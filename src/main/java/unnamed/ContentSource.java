package unnamed;

/** Source of a ContentRequest. */
public interface ContentSource {
}
