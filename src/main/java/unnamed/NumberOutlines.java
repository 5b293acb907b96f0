package unnamed;

/** The end of a data class's toString: its last field, a long, then the closing text. */
public final class NumberOutlines {
    public static String appendLong(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
