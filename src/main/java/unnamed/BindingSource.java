package unnamed;

/** Source side of a binding (see BindingBase). */
public interface BindingSource {
}
