package unnamed;

/** A data class's toString step: a colour field's value, then the next field's label. */
public final class FieldAppender {
    public static void appendField(long color, String nextLabel, StringBuilder builder) {
        builder.append(ColorValue.toText(color)).append(nextLabel);
    }
}
