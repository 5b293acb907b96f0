// Stand-in for Compose runtime's source API: @Composable, currentComposer and remember. No Compose
// compiler plugin runs here, so a composable written in Kotlin is a plain function: it reaches the
// composer that is composing now (unnamed.UiComposerImpl) itself, and remember keeps its values in
// that composer's slots, as the compiled (Java) composables do with the composer they are handed.
package androidx.compose.runtime

import unnamed.ComposerSentinels
import unnamed.UiComposerImpl

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable

/** The composer composing now; composable functions run only while one composes. */
val currentComposer: UiComposerImpl
    get() = UiComposerImpl.current() ?: error("Composable called outside a composition")

/** The value [calculation] gave the first time this place was composed. */
@Suppress("UNCHECKED_CAST")
fun <T> remember(calculation: () -> T): T {
    val composer = currentComposer
    val value = composer.rememberedValue()
    if (value !== ComposerSentinels.empty) return value as T
    return calculation().also { composer.updateRememberedValue(it) }
}

/** As remember, calculated again when one of [keys] differs from last time. */
@Suppress("UNCHECKED_CAST")
fun <T> remember(vararg keys: Any?, calculation: () -> T): T {
    val composer = currentComposer
    var changed = false
    for (key in keys) changed = composer.changed(key) or changed
    val value = composer.rememberedValue()
    if (!changed && value !== ComposerSentinels.empty) return value as T
    return calculation().also { composer.updateRememberedValue(it) }
}
