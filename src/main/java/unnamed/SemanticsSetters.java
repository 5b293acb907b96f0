package unnamed;

/** Compose UI's semantics properties. */
public final class SemanticsSetters {
    /** The properties' delegates (Kotlin's $$delegatedProperties); none is read here. */
    public static final PropertyReference[] delegatedProperties = new PropertyReference[0];

    public static void setRole(SemanticsReceiver receiver, int role) {
        receiver.set(SemanticsKeys.ROLE, role);
    }

    public static void setContentDescription(SemanticsReceiver receiver, String description) {
        receiver.contentDescription = description;
    }

    public static void setText(SemanticsReceiver receiver, StyledText text) {
        receiver.text = text;
    }
}
