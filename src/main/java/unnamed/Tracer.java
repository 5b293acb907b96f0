package unnamed;

/** Systrace hook around drawable wrapping; this build has no trace provider, so it records nothing. */
public final class Tracer {
    public static void trace() {
    }
}
