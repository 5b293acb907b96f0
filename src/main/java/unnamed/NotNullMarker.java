package unnamed;

/** Marks a type node that is definitely not null. */
public interface NotNullMarker {
}
