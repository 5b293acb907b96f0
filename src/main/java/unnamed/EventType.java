package unnamed;

/** SDK event types. */
public enum EventType {
    CheckError
}
