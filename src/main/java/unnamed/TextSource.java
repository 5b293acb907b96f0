/*
 * Resolves a piece of text inside a Compose composition. A LiteralText gives its stored value, and
 * a ResourceText formats its resource id and arguments with the Context from LocalContext.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class TextSource {
    /** The text, resolved with the composer composing now (as Kotlin composables call it). */
    public final String getText() {
        return resolve(UiComposerImpl.current());
    }

    public final String resolve(UiComposer composerState) {
        UiComposerImpl composer = (UiComposerImpl) composerState;
        // The replace group opened here is closed by end(false) once the string is known.
        composer.startReplaceGroup(-1160503525);
        String str;
        if (this instanceof LiteralText) {
            str = ((LiteralText) this).value;
        } else if (this instanceof ResourceText) {
            str = StringResources.format(((ResourceText) this).resId, (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()), ((ResourceText) this).args);
        } else {
            Assertions.fail();
            return null;
        }
        composer.end(false);
        return str;
    }
}
