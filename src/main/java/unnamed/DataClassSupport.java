package unnamed;

/** Helpers for hand-written data-class equals, hashCode and toString. */
public final class DataClassSupport {
    public static int addBooleanHash(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String appendClosing(StringBuilder builder, Object last, char closing) {
        return builder.append(last).append(closing).toString();
    }
}
