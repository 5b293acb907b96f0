/*
 * A composable lambda that composes its ComposeUtils content, or skips when Compose allows it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The Backdrop surface's content lambda: shows its ComposeUtils content. */
public final class BackdropContent implements Function2 {
    public final ComposeUtils content;
    public final int kind;

    public BackdropContent(ComposeUtils content, int kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        UiComposerImpl c = (UiComposerImpl) composer;
        // When the two low bits of changed are 2 and the composer is skipping, the whole group is
        // skipped; otherwise content runs with flags 0.
        if (((Integer) changed & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            content.Content(c, 0);
        }
        return Unit.INSTANCE;
    }
}
