package unnamed;

/** Target of a request (see RequestWrapper). */
public interface RequestTarget {
}
