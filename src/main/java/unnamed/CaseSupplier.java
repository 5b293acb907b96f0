/*
 * Builds one of many unrelated values, chosen by the kind fixed at construction. Each invoke runs
 * the switch again, so constructor-based cases give a fresh object per call, while other cases
 * return shared instances, constants or null, or throw. Several cases read a static field, discard
 * it and return a constant default. A kind outside 0 through 28 falls to the default branch.
 */
package unnamed;

import com.facebook.react.bridge.ModuleSpec;
import com.swmansion.rnscreens.utils.ScreenDummyLayoutHelper;
import com.swmansion.worklets.networking.Networking;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.UUID;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class CaseSupplier implements Function0 {
    public final int kind;

    public CaseSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // The variable is declared before the switch so that case 2 can return it still null when
        // the lookup throws.
        Method method = null;
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // Each call yields a new random UUID.
                return UUID.randomUUID();
            case 2:
                // Resolved reflectively; stays null when the method is missing
                try {
                    Class[] parameterTypes = {Boolean.class};
                    // getMethod finds only a public method whose single parameter is exactly the
                    // boxed Boolean type. Any ReflectiveOperationException is swallowed, so the
                    // case returns null.
                    method = PressStateView.class.getMethod("setHasChildPressedStateDelay", parameterTypes);
                } catch (ReflectiveOperationException e) {
                }
                return method;
            case 3:
                return new StateStore();
            case 4:
                {
                    // The builder registers one initializer for the ManagedModel class, and the
                    // built result is what the caller receives.
                    TypedFactoryBuilder builder = new TypedFactoryBuilder(25);
                    TypedInitializer initializer = new TypedInitializer(5);
                    builder.register(Reflection.getOrCreateKotlinClass(ManagedModel.class), initializer);
                    return builder.build();
                }
            case 5:
                {
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE);
                    // The scope is cancelled before it is returned, so any coroutine launched in
                    // it starts out cancelled.
                    CoroutineScopeKt.cancel(scope, null);
                    return scope;
                }
            case 6:
                return Networking.createClient();
            case 7:
                return EmptyArguments.INSTANCE;
            case 8:
                return new ResultHolder();
            case 9:
                return InstanceFactory.create();
            case 10:
                {
                    // Reading the field makes sure its holder class is initialized
                    StaticLocal local = NullDefaultLocals.LOCAL;
                    return null;
                }
            case 11:
                {
                    // This follows the same pattern as case 10: the read value is discarded and a
                    // fixed fallback is returned. Cases 12, 13, 19, 20 and 27 work the same way.
                    DispatcherRef dispatcher = SharedDispatchers.DEFAULT;
                    return DispatcherValues.FALLBACK;
                }
            case 12:
                {
                    DynamicLocal local = NullableProviderLocals.LOCAL;
                    return null;
                }
            case 13:
                {
                    int flag = FlagDefaults.VALUE;
                    return Boolean.FALSE;
                }
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                // Cases 16 and 17 never return a value; each throws IllegalStateException.
                throw new IllegalStateException("KType is not available for introspected properties, should not be accessed");
            case 17:
                throw new IllegalStateException("KType is not available for introspected properties, should not be accessed");
            case 18:
                // The holder starts at 0f and uses the float converter.
                return new AnimationHolder(new AnimatedValue(Float.valueOf(0.0F), ValueConverters.FLOAT, null, 12));
            case 19:
                {
                    PreferenceLocal local = PreferenceLocals.LOCAL;
                    return "";
                }
            case 20:
                {
                    PreferenceLocal local = PreferenceLocals.LOCAL;
                    return Boolean.FALSE;
                }
            case 21:
                {
                    Pair[] pairs = new Pair[3];
                    ModuleSpec.Companion companion = ModuleSpec.Companion;
                    // The three names map to view-manager specs built from providers of kinds 15,
                    // 16 and 17. mapOf keeps the insertion order of the pairs.
                    pairs[0] = TuplesKt.to("RNGestureHandlerRootView", companion.viewManagerSpec(new ViewManagerProvider(15)));
                    pairs[1] = TuplesKt.to("RNGestureHandlerButton", companion.viewManagerSpec(new ViewManagerProvider(16)));
                    pairs[2] = TuplesKt.to("RNGestureHandlerDetector", companion.viewManagerSpec(new ViewManagerProvider(17)));
                    return MapsKt.mapOf(pairs);
                }
            case 22:
                {
                    DispatcherRef dispatcher = SharedDispatchers.DEFAULT;
                    // Each call creates a new scope bound to the main dispatcher.
                    return CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                }
            case 23:
                return new ResultHolder();
            case 24:
                return null;
            case 25:
                return EmptyHolder.INSTANCE;
            case 26:
                // Each call gets its own empty LinkedHashMap, so separate holders never share
                // entries.
                return new MapHolder(new LinkedHashMap<>());
            case 27:
                {
                    DynamicLocal local = OptionalProviderLocals.LOCAL;
                    return null;
                }
            case 28:
                {
                    ScreenDummyLayoutHelper.Companion companion = ScreenDummyLayoutHelper.Companion;
                    return "[RNScreens] ReactContext missing in onHostResume! This should not happen.";
                }
            default:
                // The default branch also receives negative kinds and kinds above 28.
                return new WrappedValue(0);
        }
    }
}
