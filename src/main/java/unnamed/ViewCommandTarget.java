package unnamed;

/** Target of a view command (see ResponseWrapper). */
public interface ViewCommandTarget {
}
