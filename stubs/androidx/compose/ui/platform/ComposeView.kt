// Stand-in for Compose's ComposeView: a plain view group whose content runs through the stand-in
// composer (unnamed.UiComposerImpl), which records the nodes it emits instead of drawing them.
package androidx.compose.ui.platform

import android.content.Context
import android.widget.FrameLayout
import unnamed.LocalValueMap
import unnamed.UiComposer
import unnamed.UiComposerImpl

open class ComposeView(context: Context) : FrameLayout(context) {
    /** The composition of this view's content, made by the first setContent. */
    var composer: UiComposerImpl? = null
        private set

    /** Composes content, with LocalContext and LocalView provided. */
    fun setContent(content: (UiComposer, Int) -> Unit) {
        val composer = composer ?: UiComposerImpl(
            LocalValueMap().apply {
                put(LocalContext, context)
                put(LocalView, this@ComposeView)
            },
        ).also { composer = it }
        composer.setContent(content)
    }

    /** Drops the composition; the next setContent starts a new one. */
    fun disposeComposition() {
        composer = null
    }
}
