package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/** Compose UI's semantics modifier: the node prints the semantics that properties sets. */
public final class SemanticsModifiers {
    public static Modifier semantics(Modifier modifier, boolean mergeDescendants, Function1 properties) {
        return modifier.then(new Modifier.Element() {
            @Override
            public String toString() {
                SemanticsReceiver receiver = new SemanticsReceiver();
                properties.invoke(receiver);
                return receiver.toString();
            }
        });
    }
}
