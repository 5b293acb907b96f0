// Stand-in for Coil's AsyncImagePainter (coil-compose): the painter of an image being loaded, by its
// state. No Compose renderer draws it here; it keeps its state.
package coil.compose

import android.graphics.drawable.Drawable

class AsyncImagePainter {
    var state: State = State.Empty
        private set

    sealed class State {
        object Empty : State()
        class Loading(val painter: Any?) : State()
    }

    fun updateState(input: State) {
        state = input
    }

    /** A drawable as what draws it (the drawable itself here). */
    fun toPainter(drawable: Drawable): Any = drawable
}
