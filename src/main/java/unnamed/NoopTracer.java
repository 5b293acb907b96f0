/*
 * Tracer whose d, g, h and close all return at once without effect. UNUSED is one shared instance
 * tagged "unusedTag".
 */
package unnamed;

public final class NoopTracer extends TaggedTracer {

    public static final NoopTracer UNUSED = new NoopTracer("unusedTag");

    public NoopTracer(String tag) {
        super(tag);
    }

    @Override
    public final void d() {
    }

    @Override
    public final void g(long l) {
    }

    @Override
    public final void close() {
    }

    @Override
    public final void h(long l) {
    }
}
