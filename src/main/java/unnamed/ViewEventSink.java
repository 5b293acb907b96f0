package unnamed;

/** A drawer layout listener: the layout's drag callback sends the drawer events of each one. */
public interface ViewEventSink {
}
