package unnamed;

/** Compose's Constraints, boxed: min and max width and height packed in a long. */
public final class PackedConstraints {
    public final long value;

    public PackedConstraints(long value) {
        this.value = value;
    }
}
