package unnamed;

/**
 * A proto field's tag, the property a generated encoder's field descriptors are keyed by, and the
 * descriptors built before it (see {@link FieldDescriptors}).
 */
public final class FieldTag {
    public final int tag;
    public final FieldDescriptors before;

    public FieldTag(int tag) {
        this(tag, null);
    }

    FieldTag(int tag, FieldDescriptors before) {
        this.tag = tag;
        this.before = before;
    }
}
