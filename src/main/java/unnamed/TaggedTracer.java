package unnamed;

/** A tracer, named by its tag; NoopTracer is the one that records nothing. */
public abstract class TaggedTracer {
    public final String tag;

    public TaggedTracer(String tag) {
        this.tag = tag;
    }

    public abstract void d();

    public abstract void g(long value);

    public abstract void h(long value);

    public abstract void close();
}
