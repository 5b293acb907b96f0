/*
 * Captures the arguments of one of two render calls so that a composer can run it later as a
 * two-argument function. Each constructor records a mode, 0 or 1, and spreads its arguments over
 * shared generic fields whose names often differ from the parameter names. invoke switches on mode
 * and casts those fields back to the types that constructor received. It then sets bit 0 of
 * changed, passes changed and defaultFlags through ChangedFlags.updateChangedFlags, and calls
 * DeferredRendering.render for mode 0 or ContentRenderer.render otherwise. The second argument of
 * invoke is unused, and the result is always Unit.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredRenderer implements Function2 {
    public final Function0 onAction;
    /**
     * In mode 0 this holds a FrameFactory, and in mode 1 a ComposableLambda, and invoke casts it
     * to match.
     */
    public final Object factory;
    public final int mode;
    public final Function2 overlay;
    public final float weight;
    public final long maxHeight;
    public final long minHeight;

    public final ComposeHolder holder;
    public final int defaultFlags;

    public final int changed;

    /**
     * body, footer, header and shape are Object fields because their types depend on the mode:
     * Function2 values and a RenderShape in mode 0, and TextStyle values, a ContentLambda and a
     * FloatMetrics in mode 1.
     */
    public final Object body;
    public final Object footer;
    public final ComposableLambda layoutStyle;
    public final Object header;
    public final Object shape;

    public final long maxWidth;
    public final long minWidth;


    /** Forwards to {@link DeferredRendering#render}. */
    public DeferredRenderer(Function0 onClick, ComposableLambda nullable, ComposeHolder factory, Function2 legacyContent, Function2 layoutStyle, Function2 footer, Function2 header, FrameFactory aspectRatio, long minWidth, long maxWidth, long minHeight, long maxHeight, float weight, RenderShape shape, int changed, int defaultFlags) {
        super();
        // Mode 0 leads invoke to DeferredRendering.render. Parameters are stored crosswise, for
        // example legacyContent into header and footer into body, and invoke reads them back in
        // exactly the constructor's parameter order.
        this.mode = 0;
        this.onAction = onClick;
        this.layoutStyle = nullable;
        this.holder = factory;
        this.header = legacyContent;
        this.footer = layoutStyle;
        this.body = footer;
        this.overlay = header;
        this.factory = aspectRatio;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.weight = weight;
        this.shape = shape;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /** Forwards to {@link ContentRenderer#render}. */
    public DeferredRenderer(ComposeHolder holder, ContentLambda destructor, long minWidth, long maxWidth, long minHeight, long maxHeight, ComposableLambda shape, TextStyle layoutStyle, TextStyle header, Function0 footer, ComposableLambda overlay, ComposableLambda factory, float weight, FloatMetrics aspectRatio, int changed, int defaultFlags) {
        super();
        // Mode 1 leads invoke to ContentRenderer.render. Here the shape parameter goes to
        // layoutStyle and aspectRatio to shape, so a change to either constructor needs the
        // matching change in invoke.
        this.mode = 1;
        this.holder = holder;
        this.header = destructor;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.layoutStyle = shape;
        this.footer = layoutStyle;
        this.body = header;
        this.onAction = footer;
        this.overlay = overlay;
        this.factory = factory;
        this.weight = weight;
        this.shape = aspectRatio;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        UiComposer context;

        switch(this.mode) {
            case 0: {
                context = (UiComposer)var1;
                Function2 compose = (Function2)this.header;
                Function2 builder = (Function2)this.body;
                Function2 layoutStyle = (Function2)this.footer;
                FrameFactory flex = (FrameFactory)this.factory;
                RenderShape mode = (RenderShape)this.shape;

                // OR-ing 1 sets the lowest bit of changed before conversion, while defaultFlags is
                // converted as stored.
                int newChanged = ChangedFlags.updateChangedFlags(this.changed | 1);
                int newFlags = ChangedFlags.updateChangedFlags(this.defaultFlags);
                DeferredRendering.render(
                    this.onAction, this.layoutStyle, this.holder,
                    compose, layoutStyle, builder, this.overlay,
                    flex, this.minWidth, this.maxWidth,
                    this.minHeight, this.maxHeight,
                    this.weight, mode, context, newChanged, newFlags
                );
                return Unit.INSTANCE;
            }
            // Any mode other than 0 is read with the second constructor's layout, and only that
            // constructor sets mode 1.
            default: {
                context = (UiComposer)var1;

                // Local names do not follow the fields: footer, a TextStyle, is passed in the
                // shape position and body in the layoutStyle position, which restores the second
                // constructor's argument order.
                ContentLambda contentLambda = (ContentLambda)this.header;
                TextStyle shape = (TextStyle) this.footer;
                TextStyle layoutStyle = (TextStyle) this.body;
                ComposableLambda header = (ComposableLambda) this.overlay;
                ComposableLambda footer = (ComposableLambda) this.factory;
                FloatMetrics overlay = (FloatMetrics) this.shape;

                int newChanged = ChangedFlags.updateChangedFlags(this.changed | 1);
                int newFlags = ChangedFlags.updateChangedFlags(this.defaultFlags);
                ContentRenderer.render(
                    this.holder, contentLambda, this.minWidth, this.maxWidth,
                    this.minHeight, this.maxHeight,
                    this.layoutStyle, shape, layoutStyle, this.onAction,
                    header, footer, this.weight, overlay,
                    context, newChanged, newFlags
                );
                return Unit.INSTANCE;
            }
        }
    }
}
