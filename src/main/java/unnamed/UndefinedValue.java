package unnamed;

/** JS undefined, as an Intl option's value. */
public final class UndefinedValue {
    @Override
    public String toString() {
        return "undefined";
    }
}
