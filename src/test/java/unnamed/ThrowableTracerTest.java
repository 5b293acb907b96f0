/*
 * Checks how ThrowableTracer attaches the current span stack to a throwable in its static traces
 * map. Each test puts a chain of SpanNode parents on TraceState.current().top. A record stores
 * span names and extras root first, with the trace id. A later record keeps the first entry, and
 * an entry found on a cause is reused. With no span nothing is recorded, and a top span without a
 * trace id makes record throw IllegalStateException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;

public class ThrowableTracerTest {
    @After
    public void closeSpans() {
        // Clearing the top span after each test keeps one test's spans from being seen by the
        // next.
        TraceState.current().top = null;
    }

    @Test
    public void recordAttachesTheSpanStackOnce() {
        UUID traceId = UUID.randomUUID();
        SpanNode root = new SpanNode("root", null, traceId, "r");
        TraceState.current().top = new SpanNode("load", root, traceId, "l");
        Exception failure = new Exception();
        ThrowableTracer.record(failure);
        TraceInfo info = (TraceInfo) ThrowableTracer.traces.get(failure);
        // The stack is read from the top span through its parents and stored root first, so load
        // with parent root gives [root, load].
        assertEquals(List.of("root", "load"), info.spanNames.items);
        assertEquals(List.of("r", "l"), info.extras.items);
        assertEquals(traceId, info.traceId);

        TraceState.current().top = root;
        ThrowableTracer.record(failure);
        // Recording again under a different top keeps the first TraceInfo instance.
        assertSame(info, ThrowableTracer.traces.get(failure));
        // A wrapper of a recorded throwable leaves the trace on its cause.
        Exception wrapper = new RuntimeException(failure);
        ThrowableTracer.record(wrapper);
        assertFalse(ThrowableTracer.traces.containsKey(wrapper));
    }

    @Test
    public void anAncestorsTraceIsReused() {
        Exception cause = new Exception();
        TraceInfo info = new TraceInfo(new ItemList(), new ItemList(), UUID.randomUUID());
        // The entry is placed directly in the map on an exception that sits two causes below the
        // failure recorded next.
        ThrowableTracer.traces.put(cause, info);
        TraceState.current().top = new SpanNode("other", null, UUID.randomUUID(), null);
        Exception failure = new Exception(new IllegalStateException(cause));
        ThrowableTracer.record(failure);
        // The cause chain failure → IllegalStateException → cause is followed, and the entry found
        // there is shared as is rather than built from the "other" span.
        assertSame(info, ThrowableTracer.traces.get(failure));
    }

    @Test
    public void noSpanRecordsNothingAndASpanWithoutTraceIdFails() {
        Exception outside = new Exception();
        ThrowableTracer.record(outside);
        assertFalse(ThrowableTracer.traces.containsKey(outside));

        TraceState.current().top = new SpanNode("lost", null, null, null);
        // A span with a null trace id makes record throw instead of storing an entry without one.
        assertThrows(IllegalStateException.class, () -> ThrowableTracer.record(new Exception()));
    }
}
