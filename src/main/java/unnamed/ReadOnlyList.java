package unnamed;

/** A list read by index. */
public interface ReadOnlyList {
    int size();

    Object get(int index);
}
