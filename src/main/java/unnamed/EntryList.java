package unnamed;

/** A repeated message field. */
public interface EntryList extends ProtoList {
}
