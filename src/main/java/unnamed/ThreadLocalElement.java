/*
 * Coroutine context element that binds one value to a ThreadLocal while a coroutine runs.
 * updateThreadContext installs the value and returns what was there, and restoreThreadContext puts
 * that returned state back, so the two calls must be paired in that order on the same thread. The
 * element is keyed by a ThreadStateKey built from the ThreadLocal, and get and minusKey compare
 * keys with equals.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ThreadLocalElement implements ThreadStateElement {
    public final Object value;
    public final ThreadLocal threadLocal;
    public final ThreadStateKey key;

    public ThreadLocalElement(Object value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        this.key = new ThreadStateKey(threadLocal);
    }

    // Installs this element's value on the current thread and returns the previous one.
    @Override
    public final Object updateThreadContext() {
        ThreadLocal threadLocal = this.threadLocal;
        Object previous = threadLocal.get();
        threadLocal.set(this.value);
        return previous;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Folding a single element applies the operation once, to the initial value and this
        // element.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        if (this.key.equals(key)) {
            return this;
        }
        return null;
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        // Removing this element's own key leaves the empty context; any other key leaves the
        // element as it is.
        return this.key.equals(key) ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    public final void restoreThreadContext(Object oldState) {
        // oldState must be the value updateThreadContext returned on this thread, or the earlier
        // ThreadLocal value is lost.
        this.threadLocal.set(oldState);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Uses the standard CoroutineContext combination, so this element merges like any other
        // element.
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }
}
