package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Span stacks are collected from the innermost span out. */
public final class SpanLists {
    private SpanLists() {
    }

    /** The spans from the root in. */
    public static List ordered(List spans) {
        List ordered = new ArrayList(spans);
        Collections.reverse(ordered);
        return ordered;
    }
}
