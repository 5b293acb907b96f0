// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime): keeps the state and tells
// DefaultLifecycleObservers of each event; a late observer is brought up to the current state.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
        Event[] upward = {Event.ON_CREATE, Event.ON_START, Event.ON_RESUME};
        for (Event event : upward) {
            if (state.isAtLeast(event.getTargetState())) dispatch(observer, event);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /**
     * Unlike AndroidX's registry, this does not check that it is called on the main thread.
     */
    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (LifecycleObserver observer : new ArrayList<>(observers)) dispatch(observer, event);
    }

    private void dispatch(LifecycleObserver observer, Event event) {
        // Only DefaultLifecycleObserver gets callbacks here; AndroidX also delivers events to
        // LifecycleEventObserver and other observer kinds.
        if (!(observer instanceof DefaultLifecycleObserver)) return;
        DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
        switch (event) {
            case ON_CREATE: o.onCreate(owner); break;
            case ON_START: o.onStart(owner); break;
            case ON_RESUME: o.onResume(owner); break;
            case ON_PAUSE: o.onPause(owner); break;
            case ON_STOP: o.onStop(owner); break;
            default: o.onDestroy(owner); break;
        }
    }
}
