package unnamed;

/** A mutable state value. */
public final class StateHolders {
    public Object value;

    private StateHolders(Object value) {
        this.value = value;
    }

    public static StateHolders of(Object value) {
        return new StateHolders(value);
    }
}
