package unnamed;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Compose runtime's Updater: sets values on the node that the composer is emitting. */
public final class NodeUpdater {
    /** Sets value through setter when the node is new or the value differs from last time. */
    public static void set(UiComposer composer, Object value, Function2 setter) {
        UiComposerImpl c = (UiComposerImpl) composer;
        Object last = c.rememberedValue();
        if (c.inserting || !Objects.equals(last, value)) {
            c.updateRememberedValue(value);
            c.apply(value, setter);
        }
    }

    /** Runs block on the node once, when it is new. */
    public static void init(UiComposer composer, Function1 block) {
        UiComposerImpl c = (UiComposerImpl) composer;
        if (c.inserting) {
            c.apply(Unit.INSTANCE, (node, unit) -> block.invoke(node));
        }
    }
}
