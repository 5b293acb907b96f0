// Stand-in for Compose runtime's RememberObserver: a remembered value that the composer
// (unnamed.UiComposerImpl) tells when it leaves the composition.
package androidx.compose.runtime

interface RememberObserver {
    fun onForgotten()
}
