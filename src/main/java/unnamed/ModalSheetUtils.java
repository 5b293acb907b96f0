/*
 * Hosts a modal bottom sheet in a dialog, remembers sheet state, and converts between an Android
 * 3x3 Matrix and a 16-float column-major 4x4 array. The composable folds per-argument change bits
 * into dirty masks and then either skips or resolves defaults. When it runs, it remembers a
 * coroutine scope and two sheet actions built on it, shows the dialog with a remembered body and
 * launches a transition effect once an Expanded anchor exists. It ends by registering a restart
 * block that re-invokes it with the resolved values. The matrix helpers work in place on an array
 * supplied by the caller.
 */
package unnamed;

import android.graphics.Matrix;

import androidx.compose.ui.Modifier;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public abstract class ModalSheetUtils {
    /**
     * Shows the modal bottom sheet inside a dialog. The bit masks track which arguments changed or
     * fall back to their defaults, so that the group can be skipped or restarted on recomposition.
     */
    public static final void ModalSheetContent(Function0 onDismiss, Modifier modifier, SheetState sheetState,
            float maxWidth, boolean enableSwipeToDismiss, SheetShape shape, long containerColor, long contentColor,
            long scrimColor, Function2 dragHandle, Function2 contentInsets, SheetProperties properties,
            ComposableContent sheetContent, UiComposer composer, int changed, int changed1, int defaults) {
        UiComposerImpl runtime = (UiComposerImpl) composer;
        runtime.startRestartGroup(1904798512);
        int dirtyBase;
        // Each parameter owns a three-bit slot in the dirty masks. When the caller reports no
        // state for a slot (its bits are zero), the runtime compares the argument and records the
        // higher value, here 4, for changed or the lower, here 2, for same.
        if ((changed & 6) == 0) {
            dirtyBase = (runtime.changedInstance(onDismiss) ? 4 : 2) | changed;
        } else {
            dirtyBase = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier gets both slot bits (0x30) without being compared.
            dirtyBase |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirtyBase |= runtime.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        if ((changed & 0x180) == 0) {
            dirtyBase |= runtime.changed(sheetState) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // maxWidth is never compared; its slot is always recorded as 0x400.
            dirtyBase |= 0x400;
        }
        int swipeDefault = defaults & 0x10;
        if (swipeDefault != 0) {
            dirtyBase |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirtyBase |= runtime.changed(enableSwipeToDismiss) ? 16384 : 8192;
        }
        SheetShape currentShape;
        if ((changed & 0x30000) == 0) {
            currentShape = shape;
            // A defaulted shape is recorded as 65536 without comparison, since its value is
            // resolved later from the theme.
            dirtyBase |= (defaults & 0x20) == 0 && runtime.changed(shape) ? 131072 : 65536;
        } else {
            currentShape = shape;
        }
        if ((changed & 0x180000) == 0) {
            dirtyBase |= runtime.changed(containerColor) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirtyBase |= (defaults & 0x80) == 0 && runtime.changed(contentColor) ? 8388608 : 4194304;
        }
        int dirty = dirtyBase | 0x6000000;
        if ((changed & 0x30000000) == 0) {
            dirty |= (defaults & 0x200) == 0 && runtime.changed(scrimColor) ? 536870912 : 268435456;
        }
        int dragHandleDefault = defaults & 0x400;
        int dirtyLow;
        Function2 currentDragHandle;
        if (dragHandleDefault != 0) {
            // With a defaulted drag handle, dirty1 starts at 3078 (0xC06), filling the handle slot
            // and the 0xC00 slot without any comparison.
            dirtyLow = 3078;
            currentDragHandle = dragHandle;
        } else if ((changed1 & 6) == 0) {
            currentDragHandle = dragHandle;
            dirtyLow = changed1 | (runtime.changedInstance(dragHandle) ? 4 : 2);
        } else {
            currentDragHandle = dragHandle;
            dirtyLow = changed1;
        }
        int dirtyInsets = dirtyLow | ((defaults & 0x800) == 0 && runtime.changedInstance(contentInsets) ? 32 : 16);
        int propertiesDefault = defaults & 0x1000;
        int dirty1;
        if (propertiesDefault != 0) {
            dirty1 = dirtyInsets | 0x180;
        } else {
            dirty1 = dirtyInsets | (runtime.changed(properties) ? 256 : 128);
        }
        Function2 finalDragHandle;
        Function2 finalInsets;
        SheetProperties finalProperties;
        Modifier finalModifier;
        long finalScrimColor;
        float finalMaxWidth;
        long finalContentColor;
        // The group runs unless every slot holds only its same bit and the force bit 0 is clear.
        // For example, dirty 0x12492492 masked with 0x12492493 stays 306783378, and dirty1 0x492
        // masked gives 1170, so both tests fail and the else branch skips to the group end; any
        // changed slot or a set bit 0 makes the body run.
        if (runtime.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170)) {
            runtime.startDefaults();
            int one;
            SheetProperties resolvedProperties;
            Function2 resolvedInsets;
            int resolvedDirty;
            // When the caller forces recomposition (bit 0 of changed) and the defaults are still
            // valid, default expressions are not evaluated again. The arguments are kept and only
            // the slots of defaulted parameters are cleared: maxWidth 0x1c00 always, shape
            // 0x70000, contentColor 0x1c00000, scrimColor 0x70000000 and insets 0x70 in dirty1.
            if ((changed & 1) != 0 && !runtime.getDefaultsInvalid()) {
                runtime.skipToGroupEnd();
                int masked = dirty & ~0x1c00;
                if ((defaults & 0x20) != 0) {
                    masked = dirty & ~0x71c00;
                }
                if ((defaults & 0x80) != 0) {
                    masked &= 0xfe3fffff;
                }
                resolvedInsets = contentInsets;
                resolvedProperties = properties;
                dirty1 = (defaults & 0x800) != 0 ? dirty1 & ~0x70 : dirty1;
                one = 1;
                resolvedDirty = (defaults & 0x200) != 0 ? masked & 0x8fffffff : masked;
            } else {
                // Otherwise each defaulted argument is resolved here: the empty Modifier,
                // swipe-to-dismiss on, a theme shape, a content color derived from the container
                // color, a theme scrim color at alpha 0.32, the default drag handle, a new insets
                // lambda, and properties built with two true flags.
                currentModifier = modifierDefault != 0 ? Modifier.Companion : currentModifier;
                resolvedDirty = dirty & ~0x1c00;
                if (swipeDefault != 0) {
                    enableSwipeToDismiss = true;
                }
                if ((defaults & 0x20) != 0) {
                    currentShape = ThemeShapes.resolve(runtime, 3);
                    resolvedDirty = dirty & ~0x71c00;
                }
                if ((defaults & 0x80) != 0) {
                    contentColor = ThemeColors.contentColorFor(containerColor, runtime);
                    resolvedDirty &= 0xfe3fffff;
                }
                if ((defaults & 0x200) != 0) {
                    scrimColor = ColorMath.withAlpha(0.32F, ThemeColors.tokenColor(runtime, 29));
                    resolvedDirty &= 0x8fffffff;
                }
                if (dragHandleDefault != 0) {
                    currentDragHandle = DragHandleDefaults.handle;
                }
                if ((defaults & 0x800) != 0) {
                    resolvedInsets = new InsetsLambda(14, (byte) 0);
                    dirty1 &= ~0x70;
                } else {
                    resolvedInsets = contentInsets;
                }
                if (propertiesDefault != 0) {
                    resolvedProperties = new SheetProperties(true, true);
                    one = 1;
                } else {
                    resolvedProperties = properties;
                    one = 1;
                }
                maxWidth = 640.0F;
            }
            runtime.endDefaults();
            // The scope is created only when the remembered slot holds the empty sentinel, so
            // recompositions reuse one scope and the actions below stay bound to it.
            Object scopeValue = runtime.rememberedValue();
            Object empty = ComposerSentinels.empty;
            if (scopeValue == empty) {
                scopeValue = ComposeEffects.createScope(EmptyCoroutineContext.INSTANCE, runtime);
                runtime.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            // stateBits is the sheetState slot XOR 0x180. A changed slot (256) counts as changed
            // directly. A same slot (128) gives 256, which is not above 256, so sheetState is
            // neither compared again nor treated as changed. A slot of 0x200 gives 0x380 and
            // triggers a fresh comparison.
            int stateBits = resolvedDirty & 0x380 ^ 0x180;
            boolean stateChanged;
            if ((stateBits <= 256 || !runtime.changed(sheetState)) && (resolvedDirty & 0x180) != 256) {
                stateChanged = false;
            } else {
                stateChanged = true;
            }
            boolean hideInvalid = stateChanged | runtime.changedInstance(scope);
            int dismissBits = resolvedDirty & 0xe;
            boolean dismissChanged = dismissBits == 4;
            Object hideValue = runtime.rememberedValue();
            if (hideInvalid | dismissChanged || hideValue == empty) {
                hideValue = new SheetStateAction(sheetState, scope, onDismiss, 2);
                runtime.updateRememberedValue(hideValue);
            }
            Function0 hideSheet = (Function0) hideValue;
            boolean stateChangedAgain;
            if ((stateBits <= 256 || !runtime.changed(sheetState)) && (resolvedDirty & 0x180) != 256) {
                stateChangedAgain = false;
            } else {
                stateChangedAgain = true;
            }
            boolean dismissInvalid = stateChangedAgain | runtime.changedInstance(scope) | dismissBits == 4;
            Object dismissValue = runtime.rememberedValue();
            // The dismiss request (kind 3) uses the same invalidation inputs but its own
            // remembered slot.
            if (dismissInvalid || dismissValue == empty) {
                dismissValue = new SheetStateAction(sheetState, scope, onDismiss, 3);
                runtime.updateRememberedValue(dismissValue);
            }
            Function0 dismissRequest = (Function0) dismissValue;
            // The body is remembered under a fixed key and captures the resolved values. The
            // assignments inside the argument list also fill the final locals that the restart
            // block reads.
            ComposableLambda body = ComposableLambdas.remember(-1328793519,
                    new ModalSheetBody(sheetState, finalProperties = resolvedProperties, hideSheet,
                            finalScrimColor = scrimColor, finalModifier = currentModifier, onDismiss,
                            finalMaxWidth = maxWidth, enableSwipeToDismiss, finalDragHandle = currentDragHandle,
                            finalInsets = resolvedInsets, currentShape, containerColor,
                            finalContentColor = contentColor, sheetContent), runtime);
            // The flags carry contentColor's slot shifted into the dialog's second slot, plus
            // 0xC00 and the properties slot; for example a changed contentColor slot 0x800000
            // shifted right by 18 becomes 0x20.
            SheetDialogHost.show(dismissRequest, finalContentColor, resolvedProperties, body, runtime,
                    resolvedDirty >> 18 & 0x70 | 0xc00 | dirty1 & 0x380);
            // Each branch opens a replace group with its own key. The effect block is rebuilt only
            // when sheetState passes the same change test as above.
            if (sheetState.anchoredState.getAnchors().hasAnchorFor(SheetValue.Expanded)) {
                runtime.startReplaceGroup(748189566);
                int effectChanged = (stateBits <= 256 || !runtime.changed(sheetState))
                        && (resolvedDirty & 0x180) != 256 ? 0 : one;
                Object effectValue = runtime.rememberedValue();
                if (effectChanged != 0 || effectValue == empty) {
                    effectValue = new SheetTransition(sheetState, null, 7);
                    runtime.updateRememberedValue(effectValue);
                }
                ComposeEffects.launchEffect(runtime, sheetState, (Function2) effectValue);
                runtime.end(false);
            } else {
                runtime.startReplaceGroup(748547058);
                runtime.end(false);
            }
        } else {
            // On a skip nothing is resolved, so the restart block receives the arguments as
            // passed.
            runtime.skipToGroupEnd();
            finalMaxWidth = maxWidth;
            finalInsets = contentInsets;
            finalModifier = currentModifier;
            finalDragHandle = currentDragHandle;
            finalContentColor = contentColor;
            finalScrimColor = scrimColor;
            finalProperties = properties;
        }
        // When a restart scope is returned, its update block re-invokes this function with the
        // resolved values and the original changed, changed1 and defaults masks.
        RecomposeScope restartScope = runtime.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new ModalSheetRestart(onDismiss, finalModifier, sheetState, finalMaxWidth,
                    enableSwipeToDismiss, currentShape, containerColor, finalContentColor, finalScrimColor,
                    finalDragHandle, finalInsets, finalProperties, sheetContent, changed, changed1, defaults);
        }
    }

    public static final SheetState rememberSheetState(boolean skipPartiallyExpanded, UiComposer composer,
            int changed) {
        UiComposerImpl runtime = (UiComposerImpl) composer;
        // The confirm-value-change function is created once and then reused from the remembered
        // slot.
        Object remembered = runtime.rememberedValue();
        if (remembered == ComposerSentinels.empty) {
            remembered = new IndexedFunction(27);
            runtime.updateRememberedValue(remembered);
        }
        Function1 confirmValueChange = (Function1) remembered;
        SheetValue hidden = SheetValue.Hidden;
        // skipPartiallyExpanded leaves the sheet only Hidden and Expanded; otherwise it gets
        // Hidden, PartiallyExpanded and Expanded, in that order.
        return SheetStates.rememberState(skipPartiallyExpanded
                ? CollectionsKt.listOf(new SheetValue[]{hidden, SheetValue.Expanded})
                : CollectionsKt.listOf(new SheetValue[]{hidden, SheetValue.PartiallyExpanded,
                        SheetValue.Expanded}), confirmValueChange, composer, 196992, 24);
    }

    /**
     * Loads a column-major 4x4 matrix into the 3x3 Android matrix and restores the array afterwards.
     */
    public static final void transposeAffine(Matrix matrix, float[] reusedMatrix) {
        // Column-major positions 0, 4 and 12 become the first 3x3 row, 1, 5 and 13 the second, and
        // 3, 7 and 15 the third; the z row and column drop out. The array must hold at least 16
        // floats.
        float scaleX = reusedMatrix[0];
        float skewY = reusedMatrix[1];
        float value2 = reusedMatrix[2];
        float perspective0 = reusedMatrix[3];
        float skewX = reusedMatrix[4];
        float scaleY = reusedMatrix[5];
        float value6 = reusedMatrix[6];
        float perspective1 = reusedMatrix[7];
        float value8 = reusedMatrix[8];
        float translateX = reusedMatrix[12];
        float translateY = reusedMatrix[13];
        float perspective2 = reusedMatrix[15];
        // The first nine entries are rewritten in row-major order, which is the layout setValues
        // reads.
        reusedMatrix[0] = scaleX;
        reusedMatrix[1] = skewX;
        reusedMatrix[2] = translateX;
        reusedMatrix[3] = skewY;
        reusedMatrix[4] = scaleY;
        reusedMatrix[5] = translateY;
        reusedMatrix[6] = perspective0;
        reusedMatrix[7] = perspective1;
        reusedMatrix[8] = perspective2;
        matrix.setValues(reusedMatrix);
        // Entries 0 to 8 are written back from the saved values, and 9 to 15 were never touched,
        // so the caller's 4x4 matrix is intact afterwards.
        reusedMatrix[0] = scaleX;
        reusedMatrix[1] = skewY;
        reusedMatrix[2] = value2;
        reusedMatrix[3] = perspective0;
        reusedMatrix[4] = skewX;
        reusedMatrix[5] = scaleY;
        reusedMatrix[6] = value6;
        reusedMatrix[7] = perspective1;
        reusedMatrix[8] = value8;
    }

    /**
     * Writes the 3x3 Android matrix into the array as a column-major 4x4 matrix.
     */
    public static final void toMatrix4x4(Matrix matrix, float[] reusedMatrix) {
        // getValues fills entries 0 to 8 in row-major order. They are saved first because the
        // target layout overlaps them.
        matrix.getValues(reusedMatrix);
        float scaleX = reusedMatrix[0];
        float skewX = reusedMatrix[1];
        float translateX = reusedMatrix[2];
        float skewY = reusedMatrix[3];
        float scaleY = reusedMatrix[4];
        float translateY = reusedMatrix[5];
        float perspective0 = reusedMatrix[6];
        float perspective1 = reusedMatrix[7];
        float perspective2 = reusedMatrix[8];
        // Row-major entries move to column-major positions; for example translate X and Y go from
        // 2 and 5 to 12 and 13. The z row and column become identity, with 1 at index 10, and the
        // array must hold at least 16 floats.
        reusedMatrix[0] = scaleX;
        reusedMatrix[1] = skewY;
        reusedMatrix[2] = 0.0F;
        reusedMatrix[3] = perspective0;
        reusedMatrix[4] = skewX;
        reusedMatrix[5] = scaleY;
        reusedMatrix[6] = 0.0F;
        reusedMatrix[7] = perspective1;
        reusedMatrix[8] = 0.0F;
        reusedMatrix[9] = 0.0F;
        reusedMatrix[10] = 1.0F;
        reusedMatrix[11] = 0.0F;
        reusedMatrix[12] = translateX;
        reusedMatrix[13] = translateY;
        reusedMatrix[14] = 0.0F;
        reusedMatrix[15] = perspective2;
    }
}
