/*
 * Captures every argument of one ComposableFunctions.render call so that the call can be replayed
 * later as a two-argument function. The first argument is the composer and the second is an
 * Integer. invoke unpacks the stored content, modifier, style, shape, size, colors and padding. It
 * recomputes both flag words through ChangedFlags, calls render with that composer and returns
 * Unit.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final Function0 content;
    public final Modifier modifier;
    public final StyleSpec style;
    public final FrameFactory shape;
    public final long width;
    public final long height;
    public final ColorSpec colors;
    public final ContentLambda padding;
    public final int flags;
    public final int extraFlags;

    public ComposableInvoker(Function0 content, Modifier modifier, StyleSpec style, FrameFactory shape, long width, long height, ColorSpec colors, ContentLambda padding, int flags, int extraFlags) {
        this.content = content;
        this.modifier = modifier;
        this.style = style;
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.colors = colors;
        this.padding = padding;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the first flag word is forced on before the word is passed through
        // ChangedFlags.updateChangedFlags. The second word is passed through as stored.
        int flags = ChangedFlags.updateChangedFlags(this.flags | 1);
        int flags2 = ChangedFlags.updateChangedFlags(this.extraFlags);
        ComposableFunctions.render(this.content, this.modifier, this.style, this.shape, this.width, this.height, this.colors, this.padding, composer, flags, flags2);
        return Unit.INSTANCE;
    }
}
