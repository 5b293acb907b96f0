package unnamed;

import expo.modules.ui.MultiChoiceSegmentedButtonRowProps;
import expo.modules.ui.SingleChoiceSegmentedButtonRowProps;

import java.util.LinkedHashMap;

import kotlin.coroutines.CoroutineContext;

public abstract class SegmentedButtonRows {
    public final static void multiChoiceRow(ComposableScope scope, MultiChoiceSegmentedButtonRowProps multiChoiceSegmentedButtonRowProps, ComposerState composerState, int i) {
        scope.getClass();
        multiChoiceSegmentedButtonRowProps.getClass();
        ComposerStateImpl composer = (ComposerStateImpl) composerState;
        composer.startGroup(1083852984);
        int i2;
        // The mask 6 covers the scope's change bits. When the caller left them unset, they are
        // computed here: 4 if changed, 2 if unchanged. The props use mask 48, with 32 for changed
        // and 16 for unchanged.
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composer.hasChanged(scope) : composer.hasChangedInstance(scope)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.hasChangedInstance(multiChoiceSegmentedButtonRowProps) ? 32 : 16;
        }
        // 18 is 16|2, the unchanged codes for both arguments with bit 1 clear. Only that
        // combination passes false here.
        if (composer.shouldRun(i2 & 1, (i2 & 19) != 18)) {
            LinkedHashMap registry = ModifierBuilder.registry;
            ComposeComponents.fixedHeightPanel(ModifierBuilder.build(multiChoiceSegmentedButtonRowProps.getModifiers(), scope.layoutScope, scope.context, scope.parentScope, composer, 64), 0.0f, ComposableLambdas.create(-1533901015, new ScopedContent(scope, 22), composer), composer, 384);
        } else {
            composer.skipGroup();
        }
        // endGroup returns null when no restart is needed. Otherwise the lambda recomposes with
        // the same arguments.
        RestartScope t = composer.endGroup();
        if (t != null) {
            t.block = new RowRestartLambda(scope, i, 0, multiChoiceSegmentedButtonRowProps);
        }
    }

    public final static void singleChoiceRow(ComposableScope scope, SingleChoiceSegmentedButtonRowProps singleChoiceSegmentedButtonRowProps, ComposerState composerState, int i) {
        scope.getClass();
        singleChoiceSegmentedButtonRowProps.getClass();
        ComposerStateImpl composer = (ComposerStateImpl) composerState;
        composer.startGroup(1080114812);
        int i2;
        // Same change-bit handling as multiChoiceRow: mask 6 for the scope and mask 48 for the
        // props.
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composer.hasChanged(scope) : composer.hasChangedInstance(scope)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.hasChangedInstance(singleChoiceSegmentedButtonRowProps) ? 32 : 16;
        }
        if (composer.shouldRun(i2 & 1, (i2 & 19) != 18)) {
            LinkedHashMap registry = ModifierBuilder.registry;
            ComposeComponents.fixedHeightClickablePanel(ModifierBuilder.build(singleChoiceSegmentedButtonRowProps.getModifiers(), scope.layoutScope, scope.context, scope.parentScope, composer, 64), 0.0f, ComposableLambdas.create(-2124498095, new ScopedContent(scope, 21), composer), composer, 384);
        } else {
            composer.skipGroup();
        }
        RestartScope t = composer.endGroup();
        if (t != null) {
            t.block = new IndexedRestartLambda(scope, i, 29, singleChoiceSegmentedButtonRowProps);
        }
    }

    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable th) {
        // The wrapped original throwable is the one reported.
        if (th instanceof WrappedException) {
            th = ((WrappedException) th).original;
        }
        try {
            ExceptionHandlerElement handler = (ExceptionHandlerElement) coroutineContext.get(ExceptionHandlerKey.KEY);
            if (handler != null) {
                handler.handleException(coroutineContext, th);
                return;
            }
        } catch (Throwable th2) {
            // A throwable is never wrapped in itself. If the handler rethrew the same throwable,
            // it goes to the fallback unchanged.
            if (th != th2) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                ThrowableFormatter.addSuppressed(runtimeException, th);
                th = runtimeException;
            }
            FallbackExceptionHandler.handle(coroutineContext, th);
            return;
        }
        // Reached when the context has no handler.
        FallbackExceptionHandler.handle(coroutineContext, th);
    }
}
