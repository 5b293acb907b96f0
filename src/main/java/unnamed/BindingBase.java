/*
 * Abstract base that joins BindingSource and BindingTarget in one type with no members of its own.
 */
package unnamed;

public abstract class BindingBase implements BindingSource, BindingTarget {
    public BindingBase() {
        super();
    }
}
