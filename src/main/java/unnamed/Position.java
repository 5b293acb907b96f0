package unnamed;

/** A position that FloatMetrics gives start and end offsets for: a layout direction. */
public interface Position {
}
