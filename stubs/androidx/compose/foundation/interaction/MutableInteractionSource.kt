// Stand-in for Compose foundation's interaction source (presses, focus): none are emitted here.
package androidx.compose.foundation.interaction

class MutableInteractionSource
