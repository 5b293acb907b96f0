package unnamed;

import androidx.compose.ui.Modifier;

/** Compose UI's materializeModifier: no composed modifiers exist here, so the chain is kept as is. */
public final class ModifierMaterializer {
    public static Modifier materialize(UiComposer composer, Modifier modifier) {
        return modifier;
    }
}
