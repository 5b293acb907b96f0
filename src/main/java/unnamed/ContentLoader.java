package unnamed;

/** Loader of a ContentRequest. */
public interface ContentLoader {
}
