/*
 * Captures every argument of one call to ContentSlotComposable.e and replays that call with a
 * fresh composer each time it is invoked as a two-argument function. The composer comes in as the
 * first argument and an Integer as the second. Before the call, the stored changed and default
 * flags are run through ChangedFlags.updateChangedFlags. The result is always Unit.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeCallWrapper implements Function2 {
    public final boolean enabled;
    public final skb host;
    public final Function3 body;
    public final int changedFlags;
    public final Function2 content;
    public final ContentSlotComposable state;
    public final Modifier modifier;
    public final int defaultFlags;
    public final bkb style;
    public final float minSize;
    public final float maxSize;
    public final boolean visible;

    public ComposeCallWrapper(
            ContentSlotComposable state,
            skb host,
            Modifier modifier,
            boolean enabled,
            bkb style,
            Function2 content,
            Function3 body,
            float minSize,
            float maxSize,
            boolean visible,
            int changedFlags,
            int defaultFlags
    ) {
        this.state = state;
        this.host = host;
        this.modifier = modifier;
        this.enabled = enabled;
        this.style = style;
        this.content = content;
        this.body = body;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.visible = visible;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only null-checked by the getClass call that follows, and its
        // value is otherwise ignored. A null there therefore throws before anything is composed.
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of the stored changed flags is forced on before conversion, so stored 6
        // becomes 7. The default flags are converted without that bit.
        int changed = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        int defaults = ChangedFlags.updateChangedFlags(this.defaultFlags);
        this.state.e(
                this.host,
                this.modifier,
                this.enabled,
                this.style,
                this.content,
                this.body,
                this.minSize,
                this.maxSize,
                this.visible,
                composer,
                changed,
                defaults
        );
        return Unit.INSTANCE;
    }
}
