package unnamed;

/** Base of sentinel marker objects (see SentinelType). */
public class MarkerType {
}
