package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;

/** A composition local (Compose's staticCompositionLocalOf) with its default factory. */
public final class ColorSchemeValue extends ProvidableCompositionLocal {
    public ColorSchemeValue(Function0 defaultFactory) {
        super(defaultFactory);
    }
}
