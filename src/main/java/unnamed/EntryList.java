package unnamed;

import java.util.List;

/** A repeated message field. */
public interface EntryList extends List<Object> {
}
