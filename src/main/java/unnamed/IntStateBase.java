package unnamed;

/** A state holding an int; subclasses mark what kind of state it is. */
public class IntStateBase {
    private int value;

    public IntStateBase(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public void setIntValue(int value) {
        this.value = value;
    }
}
