package unnamed;

/** Compose UI's MeasurePolicy: how a layout would measure its children; recorded, not run. */
public interface MeasurePolicy {
}
