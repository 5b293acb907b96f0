package unnamed;

/** The trigger a ProfilingInfo holds; equality is the implementation's. */
public interface ProfilingTrigger {
}
