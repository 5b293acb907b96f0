package unnamed;

/** The value type that a HasType reports. */
public interface ValueType {
}
