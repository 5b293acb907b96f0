/*
 * ValueHolder whose getValue returns, on every call, the object passed to its constructor.
 */
package unnamed;

public final class ValueSupplier extends ValueHolder {
    public final Object value;

    public ValueSupplier(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
