/*
 * Defers one call of a single-argument callback with a fixed int. invoke passes the stored
 * argument to the callback and returns Unit, discarding whatever the callback returns.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredCallback implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final int argument;

    public DeferredCallback(Function1 callback, int argument, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int mode = this.mode;
        int argument = this.argument;
        Function1 callback = this.callback;
        // Both branches run the same call, so the value of mode does not change the outcome.
        switch (mode) {
            case 0:
                // The int is boxed to an Integer when it is handed to the Function1.
                callback.invoke(argument);
                return Unit.INSTANCE;
            default:
                callback.invoke(argument);
                return Unit.INSTANCE;
        }
    }
}
