package unnamed;

/** An effect's animated number, parsed from the animation's JSON. */
public interface ParsedNumber {
}
