/*
 * Attaches trace context to throwables in two weak maps, so entries disappear once a throwable is
 * garbage-collected. record first marks the throwable in seen, and it stops there if the throwable
 * or any of its causes was already seen. Otherwise it copies the trace info from the nearest cause
 * in traces, or, when no cause is traced, takes a snapshot of the current span stack from
 * TraceState as a new TraceInfo.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;

public abstract class ThrowableTracer {

    public static final WeakHashMap traces;
    public static final WeakHashMap seen;

    static {
        traces = new WeakHashMap();
        seen = new WeakHashMap();
    }

    public static void record(Throwable throwable) {
        Throwable seenAncestor;
        WeakHashMap seenMap = ThrowableTracer.seen;
        synchronized(seenMap) {
            seenAncestor = throwable;
            // Walks the cause chain, starting with the throwable itself; a hit means this chain
            // was handled before, and the stored Boolean records whether a hit occurred.
            while(seenAncestor != null && !seenMap.containsKey(seenAncestor)) {
                seenAncestor = seenAncestor.getCause();
            }
            seenMap.put(throwable, seenAncestor != null);
        }
        if(seenAncestor == null) {
            PropagationResult propagation = null;
            WeakHashMap traceMap = ThrowableTracer.traces;
            synchronized(traceMap) {
                Throwable tracedAncestor = throwable;
                while(tracedAncestor != null) {
                    if(traceMap.containsKey(tracedAncestor)) {
                        // A cause that is already traced shares its TraceInfo with the wrapping
                        // throwable; propagation only signals that no new snapshot is needed.
                        traceMap.put(throwable, ((TraceInfo)traceMap.get(tracedAncestor)));
                        propagation = new PropagationResult(9);
                        break;
                    }
                    tracedAncestor = tracedAncestor.getCause();
                }
            }
            if(propagation == null) {
                // Without a current top span, nothing is stored in traces.
                TraceSpan topSpan = TraceState.current().top;
                if(topSpan != null) {
                    ArrayList spans = new ArrayList();
                    // Spans are collected from the innermost to the root by following parent
                    // links, so spans.get(0) is the top span, whose traceId is used.
                    for(TraceSpan span = topSpan; span != null; span = ((SpanNode)span).parent) {
                        spans.add(span);
                    }
                    UUID traceId = ((SpanNode)((TraceSpan)spans.get(0))).traceId;
                    if(traceId == null) {
                        ErrorHandler.fail("Null rootTraceId");
                        return;
                    }
                    ((TraceSpan)spans.get(0)).getClass();
                    ItemListBuilder namesBuilder = ItemLists.builderWithCapacity(spans.size());
                    ItemListBuilder extrasBuilder = ItemLists.builderWithCapacity(spans.size());
                    // SpanLists.ordered sets the order of names and extras; both lists are filled
                    // in the same loop, so their positions match.
                    for(TraceSpan span : (List<TraceSpan>) SpanLists.ordered(spans)) {
                        SpanNode node = (SpanNode)span;
                        namesBuilder.add(node.name);
                        extrasBuilder.add(span.getExtra());
                    }
                    WeakHashMap targetMap = ThrowableTracer.traces;
                    synchronized(targetMap) {
                        ItemList spanNames = namesBuilder.build();
                        if(spanNames == null) {
                            throw new NullPointerException("Null spansNames");
                        }
                        ItemList extras = extrasBuilder.build();
                        if(extras == null) {
                            throw new NullPointerException("Null extras");
                        }
                        targetMap.put(throwable, new TraceInfo(spanNames, extras, traceId));
                    }
                }
            }
        }
    }
}
