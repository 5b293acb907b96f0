package unnamed;

/** Something that holds a Delegate. */
public interface DelegateHolder {
}
