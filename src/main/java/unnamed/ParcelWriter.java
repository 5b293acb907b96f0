package unnamed;

/** An SDK event record: its type and numeric code. */
public class ParcelWriter {
    public final EventType type;
    public final int code;

    public ParcelWriter(EventType type, int code) {
        this.type = type;
        this.code = code;
    }
}
