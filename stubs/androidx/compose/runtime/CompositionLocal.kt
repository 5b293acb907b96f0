// Stand-in for Compose runtime's composition locals: a key with a default, read through the
// composer (unnamed.UiComposerImpl.consume).
package androidx.compose.runtime

abstract class CompositionLocal<T>(val defaultFactory: () -> T) {
    /** The value at the place composing now (Kotlin composables read it so). */
    @Suppress("UNCHECKED_CAST")
    val current: T
        get() = currentComposer.consume(this) as T
}

open class ProvidableCompositionLocal<T>(defaultFactory: () -> T) : CompositionLocal<T>(defaultFactory)
