package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.ViewModel

/** A screen's view model: holds the state the screen renders and sends it one-time events (main thread). */
abstract class BaseViewModel<S : Any>(initialState: S) : ViewModel() {
    private var stateObserver: ((S) -> Unit)? = null
    private var eventObserver: ((BaseEvent) -> Unit)? = null

    var state: S = initialState
        protected set(value) {
            field = value
            stateObserver?.invoke(value)
        }

    /** An event sent while no screen observes is dropped. */
    protected fun sendEvent(event: BaseEvent) {
        eventObserver?.invoke(event)
    }

    /** The screen observes; it gets the current state at once. */
    fun observe(onState: (S) -> Unit, onEvent: (BaseEvent) -> Unit) {
        stateObserver = onState
        eventObserver = onEvent
        onState(state)
    }

    fun stopObserving() {
        stateObserver = null
        eventObserver = null
    }
}
