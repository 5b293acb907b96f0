/*
 * Implements three one-argument functions, selected by mode, and each takes an Object array of
 * call arguments. Mode 0 builds a Material 3 color scheme and returns a map from each role name to
 * that color's string from ColorSchemeFactory.toHexString. Mode 1 writes the "value" entry of a
 * map into an ObservableState. Any other mode runs a Worklet with a WorkletCallback. The state
 * write happens directly when already on the main thread and otherwise goes to a coroutine on the
 * app context's main queue, and the worklet is always queued that way.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;

import expo.modules.kotlin.exception.Exceptions;
import expo.modules.kotlin.jni.worklets.Worklet;
import expo.modules.ui.ExpoColorScheme;
import expo.modules.ui.colors.MaterialColorsOptions;
import expo.modules.ui.state.ObservableState;
import expo.modules.ui.state.WorkletCallback;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MaterialColorBridge implements Function1 {
    /**
     * Chooses the branch of invoke: 0, 1, or any other value.
     */
    public final int mode;
    /**
     * Supplies the app context: the current activity or react context in mode 0, and the main
     * queue in the other modes.
     */
    public final ModuleDefinitionProvider host;

    /**
     * The parameter order is provider then tag, and the tag becomes mode.
     */
    public MaterialColorBridge(ModuleDefinitionProvider provider, int tag) {
        mode = tag;
        host = provider;
    }

    @Override
    public final Object invoke(Object args) {
    int mode = this.mode;
    ModuleDefinitionProvider module = this.host;

    switch (mode) {
        case 0: {
            Object[] arguments = (Object[])args;
            // Calling getClass makes a null argument array fail at once with NullPointerException.
            arguments.getClass();
            boolean isDark = false;
            // options may be null, and then both the scheme and the seed color come from the
            // defaults below.
            MaterialColorsOptions options = (MaterialColorsOptions)arguments[0];
            // The module's current context is tried first, then the context source; if both are
            // null the call fails with ReactContextLost.
            Context moduleContext = module.getAppContext().getCurrentActivity();
            if (moduleContext == null) {
                moduleContext = module.getAppContext().contextHolder.getReactContext();
                if (moduleContext == null) {
                    throw sneakyThrow(new Exceptions.ReactContextLost());
                }
            }

            ExpoColorScheme expoScheme = options != null ? options.getScheme() : null;
            if (expoScheme == null) {
                // Follow the system night mode (UI_MODE_NIGHT_MASK / UI_MODE_NIGHT_YES)
                if ((moduleContext.getResources().getConfiguration().uiMode & 0x30) == 32) {
                    expoScheme = ExpoColorScheme.DARK;
                } else {
                    expoScheme = ExpoColorScheme.LIGHT;
                }
            }

            // Only DARK sets isDark, and isDark is used only when a seed color is present.
            if (expoScheme == ExpoColorScheme.DARK) {
                isDark = true;
            }

            // The seed passes from an android.graphics.Color object to a ColorValue, and its argb
            // is then packed into an Integer. A null at any stage leaves seedArgb null.
            Color jsColor = options != null ? options.getSeedColor() : null;
            ColorValue colorValue = jsColor != null ? ColorConverter.fromColor(jsColor) : null;
            Integer seedArgb = colorValue != null ? ComposeColorPacking.toInt(colorValue.argb) : null;

            // A seed color takes precedence: createColorScheme builds the palette from the seed
            // and isDark. Without a seed, the chosen scheme builds its palette from the context.
            Material3ColorScheme colorScheme = seedArgb != null
                ? ColorSchemeFactory.createColorScheme(seedArgb, isDark)
                : expoScheme.toColorScheme(moduleContext);

            // Each key matches the name of the Material3ColorScheme field it reads, so a new role
            // needs a new pair here with both names kept in step.
            return MapsKt.mapOf(
                TuplesKt.to("primary", ColorSchemeFactory.toHexString(colorScheme.primary)),
                TuplesKt.to("onPrimary", ColorSchemeFactory.toHexString(colorScheme.onPrimary)),
                TuplesKt.to("primaryContainer", ColorSchemeFactory.toHexString(colorScheme.primaryContainer)),
                TuplesKt.to("onPrimaryContainer", ColorSchemeFactory.toHexString(colorScheme.onPrimaryContainer)),
                TuplesKt.to("inversePrimary", ColorSchemeFactory.toHexString(colorScheme.inversePrimary)),
                TuplesKt.to("secondary", ColorSchemeFactory.toHexString(colorScheme.secondary)),
                TuplesKt.to("onSecondary", ColorSchemeFactory.toHexString(colorScheme.onSecondary)),
                TuplesKt.to("secondaryContainer", ColorSchemeFactory.toHexString(colorScheme.secondaryContainer)),
                TuplesKt.to("onSecondaryContainer", ColorSchemeFactory.toHexString(colorScheme.onSecondaryContainer)),
                TuplesKt.to("tertiary", ColorSchemeFactory.toHexString(colorScheme.tertiary)),
                TuplesKt.to("onTertiary", ColorSchemeFactory.toHexString(colorScheme.onTertiary)),
                TuplesKt.to("tertiaryContainer", ColorSchemeFactory.toHexString(colorScheme.tertiaryContainer)),
                TuplesKt.to("onTertiaryContainer", ColorSchemeFactory.toHexString(colorScheme.onTertiaryContainer)),
                TuplesKt.to("background", ColorSchemeFactory.toHexString(colorScheme.background)),
                TuplesKt.to("onBackground", ColorSchemeFactory.toHexString(colorScheme.onBackground)),
                TuplesKt.to("surface", ColorSchemeFactory.toHexString(colorScheme.surface)),
                TuplesKt.to("onSurface", ColorSchemeFactory.toHexString(colorScheme.onSurface)),
                TuplesKt.to("surfaceVariant", ColorSchemeFactory.toHexString(colorScheme.surfaceVariant)),
                TuplesKt.to("onSurfaceVariant", ColorSchemeFactory.toHexString(colorScheme.onSurfaceVariant)),
                TuplesKt.to("surfaceTint", ColorSchemeFactory.toHexString(colorScheme.surfaceTint)),
                TuplesKt.to("inverseSurface", ColorSchemeFactory.toHexString(colorScheme.inverseSurface)),
                TuplesKt.to("inverseOnSurface", ColorSchemeFactory.toHexString(colorScheme.inverseOnSurface)),
                TuplesKt.to("error", ColorSchemeFactory.toHexString(colorScheme.error)),
                TuplesKt.to("onError", ColorSchemeFactory.toHexString(colorScheme.onError)),
                TuplesKt.to("errorContainer", ColorSchemeFactory.toHexString(colorScheme.errorContainer)),
                TuplesKt.to("onErrorContainer", ColorSchemeFactory.toHexString(colorScheme.onErrorContainer)),
                TuplesKt.to("outline", ColorSchemeFactory.toHexString(colorScheme.outline)),
                TuplesKt.to("outlineVariant", ColorSchemeFactory.toHexString(colorScheme.outlineVariant)),
                TuplesKt.to("scrim", ColorSchemeFactory.toHexString(colorScheme.scrim)),
                TuplesKt.to("surfaceBright", ColorSchemeFactory.toHexString(colorScheme.surfaceBright)),
                TuplesKt.to("surfaceDim", ColorSchemeFactory.toHexString(colorScheme.surfaceDim)),
                TuplesKt.to("surfaceContainer", ColorSchemeFactory.toHexString(colorScheme.surfaceContainer)),
                TuplesKt.to("surfaceContainerHigh", ColorSchemeFactory.toHexString(colorScheme.surfaceContainerHigh)),
                TuplesKt.to("surfaceContainerHighest", ColorSchemeFactory.toHexString(colorScheme.surfaceContainerHighest)),
                TuplesKt.to("surfaceContainerLow", ColorSchemeFactory.toHexString(colorScheme.surfaceContainerLow)),
                TuplesKt.to("surfaceContainerLowest", ColorSchemeFactory.toHexString(colorScheme.surfaceContainerLowest)),
                TuplesKt.to("primaryFixed", ColorSchemeFactory.toHexString(colorScheme.primaryFixed)),
                TuplesKt.to("primaryFixedDim", ColorSchemeFactory.toHexString(colorScheme.primaryFixedDim)),
                TuplesKt.to("onPrimaryFixed", ColorSchemeFactory.toHexString(colorScheme.onPrimaryFixed)),
                TuplesKt.to("onPrimaryFixedVariant", ColorSchemeFactory.toHexString(colorScheme.onPrimaryFixedVariant)),
                TuplesKt.to("secondaryFixed", ColorSchemeFactory.toHexString(colorScheme.secondaryFixed)),
                TuplesKt.to("secondaryFixedDim", ColorSchemeFactory.toHexString(colorScheme.secondaryFixedDim)),
                TuplesKt.to("onSecondaryFixed", ColorSchemeFactory.toHexString(colorScheme.onSecondaryFixed)),
                TuplesKt.to("onSecondaryFixedVariant", ColorSchemeFactory.toHexString(colorScheme.onSecondaryFixedVariant)),
                TuplesKt.to("tertiaryFixed", ColorSchemeFactory.toHexString(colorScheme.tertiaryFixed)),
                TuplesKt.to("tertiaryFixedDim", ColorSchemeFactory.toHexString(colorScheme.tertiaryFixedDim)),
                TuplesKt.to("onTertiaryFixed", ColorSchemeFactory.toHexString(colorScheme.onTertiaryFixed)),
                TuplesKt.to("onTertiaryFixedVariant", ColorSchemeFactory.toHexString(colorScheme.onTertiaryFixedVariant))
            );
        }
        // arguments[0] is the state and arguments[1] is a map. If the map has no "value" key, null
        // is stored.
        case 1: {
            Object[] arguments = (Object[])args;
            arguments.getClass();

            Object state = arguments[0];
            Map map = (Map)arguments[1];
            ObservableState observableState = (ObservableState)state;

            Object result = map.get("value");
            // On the main thread the value is set before returning and Unit is returned. Elsewhere
            // the launch result is returned, and the value may not be set yet when invoke returns.
            boolean mainThread = Looper.getMainLooper().isCurrentThread();
            if (mainThread) {
                observableState.setValue(result);
                return Unit.INSTANCE;
            } else {
                SwitchedSuspendLambda block = new SwitchedSuspendLambda(observableState, result, null, 15);
                return CoroutineLauncher.launch(
                    ((ModuleDefinitionProvider)module).getAppContext().getMainQueue(), null, null, block, 3);
            }
        }
        // default shares the body of case 2, so any mode other than 0 or 1 runs the worklet.
        default:
        case 2: {
            Object[] arguments = (Object[])args;
            arguments.getClass();
            Object callback = arguments[0];
            Worklet worklet = (Worklet)arguments[1];
            WorkletCallback workletCallback = (WorkletCallback)callback;
            // The worklet is never run inline: even when called on the main thread, it is queued
            // as a coroutine on the main queue.
            SwitchedSuspendLambda block = new SwitchedSuspendLambda(workletCallback, worklet, null, 14);
            return CoroutineLauncher.launch(((ModuleDefinitionProvider)module).getAppContext().getMainQueue(), null, null, block, 3);
        }
    }
    }

    // Rethrows a possibly checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased generic cast lets a checked exception be thrown without a throws clause. The
        // method never returns, and its RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
