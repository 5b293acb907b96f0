package unnamed;

/** Compose UI's semantics properties. */
public final class SemanticsSetters {
    public static void setContentDescription(SemanticsReceiver receiver, String description) {
        receiver.contentDescription = description;
    }

    public static void setText(SemanticsReceiver receiver, StyledText text) {
        receiver.text = text;
    }
}
