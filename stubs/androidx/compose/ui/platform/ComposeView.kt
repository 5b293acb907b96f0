// Stand-in for Compose's ComposeView: a plain view group whose content runs through the stand-in
// composer (unnamed.UiComposerImpl), which records the nodes it emits instead of drawing them.
package androidx.compose.ui.platform

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.unit.Density
import unnamed.ComposableLambda
import unnamed.LocalValueMap
import unnamed.UiComposer
import unnamed.UiComposerImpl

open class ComposeView(context: Context) : FrameLayout(context) {
    /** The composition of this view's content, made by the first setContent. */
    var composer: UiComposerImpl? = null
        private set

    /** Composes content, with LocalContext, LocalView and the view's configuration, density, focus and keyboard provided. */
    fun setContent(content: (UiComposer, Int) -> Unit) {
        val composer = composer ?: UiComposerImpl(
            LocalValueMap().apply {
                put(LocalContext, context)
                put(LocalView, this@ComposeView)
                put(LocalConfiguration, context.resources.configuration)
                put(LocalDensity, Density(context))
                put(LocalFocusManager, ViewFocusManager(this@ComposeView))
                put(LocalSoftwareKeyboardController, ViewKeyboardController(this@ComposeView))
            },
        ).also { composer = it }
        Recomposer.register(composer)
        composer.setContent(content)
    }

    /** Drops the composition; the next setContent starts a new one. */
    fun disposeComposition() {
        composer = null
    }

    /**
     * Composes Kotlin composable content (a plain function here) in a restart group, so that the
     * state it reads recomposes it.
     */
    fun setContent(content: () -> Unit) {
        val group = ComposableLambda({ _: Any?, _: Any? -> content() }, CONTENT_KEY, true)
        setContent { composer, changed -> group.invoke(composer, changed) }
    }

    private companion object {
        const val CONTENT_KEY = 0x436f6e74
    }
}
