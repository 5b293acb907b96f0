package unnamed;

import kotlin.KotlinNothingValueException;

/** A collection that never ends normally has ended. */
public final class FlowErrors {
    public static void unreachable() {
        throw new KotlinNothingValueException();
    }

    private FlowErrors() {
    }
}
