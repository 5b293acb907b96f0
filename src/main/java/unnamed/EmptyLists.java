package unnamed;

/** The shared empty value of repeated fields: immutable, so a builder copies it before adding. */
public final class EmptyLists {
    public static final EntryList EMPTY = MutableProtoList.EMPTY;

    private EmptyLists() {
    }
}
