/*
 * A restart lambda that calls Backdrop again with the content, modifier and changed flags it
 * captured.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Backdrop's restart lambda: calls it again with the arguments it kept. */
public final class BackdropUpdate implements Function2 {
    public final ComposeUtils content;
    public final Modifier modifier;
    public final int changed;
    public final int kind;

    public BackdropUpdate(ComposeUtils content, Modifier modifier, int changed, int kind) {
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The changed argument of invoke is ignored; the stored flags get bit 1 set (4 becomes 5)
        // before updateChangedFlags adjusts them.
        BackdropUtils.Backdrop(content, modifier, (UiComposer) composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
