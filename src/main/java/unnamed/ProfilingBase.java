package unnamed;

/** Base of profiling values (see ProfilingInfo). */
public abstract class ProfilingBase {
}
