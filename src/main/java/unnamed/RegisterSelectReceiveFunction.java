/*
 * A shared function reference taking three arguments: a receive channel, a select instance and a
 * third value that is ignored. It registers the select for receiving on that channel and returns
 * Unit. A first or second argument of the wrong type throws ClassCastException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.selects.SelectInstance;

public final class RegisterSelectReceiveFunction
extends FunctionReferenceImpl
implements Function3 {
    /**
     * The single shared instance. The arity of 3, the owner class, the name and the JVM signature
     * tell FunctionReferenceImpl which method the reference stands for.
     */
    public static final RegisterSelectReceiveFunction INSTANCE = new RegisterSelectReceiveFunction(3, ReceiveChannelCore.class, "registerSelectForReceive",
            "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        ReceiveChannelCore channel = (ReceiveChannelCore)object;
        SelectInstance registration = (SelectInstance)object2;
        AtomicLongFieldUpdater updater = ReceiveChannelCore.counterUpdater;
        channel.registerSelectForReceive(registration);
        return Unit.INSTANCE;
    }

    public RegisterSelectReceiveFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
