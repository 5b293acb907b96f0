/*
 * Handles each emitted value by mode. Mode 0 stores it as ClipboardContent in stateHolder.state.
 * Any other mode casts it to ChatEvent and resets the holder on ON_INITIALLY_RENDERED; every other
 * event calls ErrorHandler.handleError.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class StateFlowCollector(
    val stateHolder: StateHolder,
    val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit {
        if (mode != 0) {
            if ((value as ChatEvent) != ChatEvent.ON_INITIALLY_RENDERED) {
                ErrorHandler.handleError()
            } else {
                stateHolder.reset()
            }
        } else {
            stateHolder.state.value = value as ClipboardContent
        }
    }
}
