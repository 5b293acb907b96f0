package unnamed;

/** A position that FloatMetrics gives start and end offsets for. */
public interface Position {
}
