package unnamed;

/** Fallback stack getter, used when no runtime-specific getter loads. */
public class StackGetter {
}
