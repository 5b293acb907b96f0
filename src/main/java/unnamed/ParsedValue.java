package unnamed;

/** An effect's animated colour value, parsed from the animation's JSON. */
public interface ParsedValue {
}
