package unnamed;

/** Target side of a binding (see BindingBase). */
public interface BindingTarget {
}
