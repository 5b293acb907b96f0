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

/**
 * Runs [body] in a group of its own, keyed by the class of [site] (a lambda's class is its call
 * site), as the Compose compiler keys a call by its place in the source: a call that comes or goes
 * with a condition does not shift the slots of the calls after it onto another call's values.
 */
internal inline fun <R> inGroupOf(site: Any, body: (UiComposerImpl) -> R): R {
    val composer = currentComposer
    composer.startReplaceGroup(site.javaClass.name.hashCode())
    try {
        return body(composer)
    } finally {
        composer.end(false)
    }
}

/** The value [calculation] gave the first time this place was composed. */
@Suppress("UNCHECKED_CAST")
fun <T> remember(calculation: () -> T): T = inGroupOf(calculation) { composer ->
    val value = composer.rememberedValue()
    if (value !== ComposerSentinels.empty) return@inGroupOf value as T
    calculation().also { composer.updateRememberedValue(it) }
}

/** As remember, calculated again when one of [keys] differs from last time. */
@Suppress("UNCHECKED_CAST")
fun <T> remember(vararg keys: Any?, calculation: () -> T): T = inGroupOf(calculation) { composer ->
    var changed = false
    for (key in keys) changed = composer.changed(key) or changed
    val value = composer.rememberedValue()
    if (!changed && value !== ComposerSentinels.empty) return@inGroupOf value as T
    calculation().also { composer.updateRememberedValue(it) }
}
