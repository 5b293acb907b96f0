package unnamed;

/** A span of work being traced, with what it carries besides its name. */
public interface TraceSpan {
    Object getExtra();
}
