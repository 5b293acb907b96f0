/*
 * Wraps a MutableStateFlow so that Java code can read, set and compare-and-set one value, and
 * hands out the flow itself to collectors.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** A value that changes by compare-and-set, observable as a flow. */
public class MutableStateHolder<T> {
    private final MutableStateFlow<T> flow;

    public MutableStateHolder(T initial) {
        flow = StateFlowKt.MutableStateFlow(initial);
    }

    public T getValue() {
        return flow.getValue();
    }

    public void setValue(T value) {
        flow.setValue(value);
    }

    /**
     * Succeeds only when the current value equals expect.
     */
    public boolean compareAndSet(T expect, T update) {
        return flow.compareAndSet(expect, update);
    }

    public MutableStateFlow<T> getFlow() {
        return flow;
    }
}
