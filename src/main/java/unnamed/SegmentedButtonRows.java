/*
 * Renders multi-choice and single-choice segmented-button rows inside a composer, and routes
 * uncaught coroutine exceptions. Each row function opens a restart group and derives dirty bits
 * for its scope and props. It then either builds a modifier from the props' modifier list and the
 * scope and passes it, with a remembered content lambda, to a fixed-height panel, or skips the
 * group. Afterwards it stores a restart lambda holding its arguments. handleCoroutineException
 * delivers an exception to the context's handler, or else to FallbackExceptionHandler.
 */
package unnamed;

import expo.modules.ui.MultiChoiceSegmentedButtonRowProps;
import expo.modules.ui.SingleChoiceSegmentedButtonRowProps;

import java.util.LinkedHashMap;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class SegmentedButtonRows {
    public final static void multiChoiceRow(ComposableScope scope, MultiChoiceSegmentedButtonRowProps multiChoiceSegmentedButtonRowProps, UiComposer composerState, int i) {
        scope.getClass();
        multiChoiceSegmentedButtonRowProps.getClass();
        UiComposerImpl composer = (UiComposerImpl) composerState;
        composer.startRestartGroup(1083852984);
        int i2;
        if ((i & 6) == 0) {
            // When bits 1–2 (mask 6) are unset, the scope is checked with changedInstance if bit 8
            // is set and with changed otherwise; 4 marks changed, 2 unchanged.
            i2 = (((i & 8) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            // Bits 4–5 record the props the same way: 32 means changed, 16 unchanged.
            i2 |= composer.changedInstance(multiChoiceSegmentedButtonRowProps) ? 32 : 16;
        }
        // Mask 19 keeps bits 0, 1 and 4, and the result is 18 only when both inputs are unchanged
        // and bit 0 is clear. Example: i 0 with nothing changed gives i2 18, so the second
        // argument is false. A changed scope gives 20, and 20 & 19 is 16, so it is true.
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            LinkedHashMap registry = ModifierBuilder.registry;
            ComposeComponents.fixedHeightPanel(ModifierBuilder.build(multiChoiceSegmentedButtonRowProps.getModifiers(), scope.layoutScope, scope.context, scope.parentScope, composer, 64), 0.0f, ComposableLambdas.remember(-1533901015, new ScopedContent(scope, 22), composer), composer, 384);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope t = composer.endRestartGroup();
        if (t != null) {
            t.updateBlock = new RowRestartLambda(scope, i, 0, multiChoiceSegmentedButtonRowProps);
        }
    }

    public final static void singleChoiceRow(ComposableScope scope, SingleChoiceSegmentedButtonRowProps singleChoiceSegmentedButtonRowProps, UiComposer composerState, int i) {
        scope.getClass();
        singleChoiceSegmentedButtonRowProps.getClass();
        UiComposerImpl composer = (UiComposerImpl) composerState;
        composer.startRestartGroup(1080114812);
        int i2;
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(singleChoiceSegmentedButtonRowProps) ? 32 : 16;
        }
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            LinkedHashMap registry = ModifierBuilder.registry;
            ComposeComponents.fixedHeightClickablePanel(ModifierBuilder.build(singleChoiceSegmentedButtonRowProps.getModifiers(), scope.layoutScope, scope.context, scope.parentScope, composer, 64), 0.0f, ComposableLambdas.remember(-2124498095, new ScopedContent(scope, 21), composer), composer, 384);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope t = composer.endRestartGroup();
        if (t != null) {
            t.updateBlock = new RowRestartLambda(scope, i, 29, singleChoiceSegmentedButtonRowProps);
        }
    }

    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable th) {
        if (th instanceof WrappedException) {
            // The original throwable is unwrapped before any handler sees it.
            th = ((WrappedException) th).original;
        }
        try {
            CoroutineExceptionHandler handler = coroutineContext.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(coroutineContext, th);
                return;
            }
        } catch (Throwable th2) {
            // A handler that throws something else is wrapped in a RuntimeException with that
            // throwable as cause and the original added as suppressed. If the handler rethrows the
            // same object, it goes to the fallback unchanged.
            if (th != th2) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                ThrowableFormatter.addSuppressed(runtimeException, th);
                th = runtimeException;
            }
            FallbackExceptionHandler.handle(coroutineContext, th);
            return;
        }
        // Reached when the context holds no CoroutineExceptionHandler.
        FallbackExceptionHandler.handle(coroutineContext, th);
    }
}
