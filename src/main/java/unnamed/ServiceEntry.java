package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** One service of the app's graph: made fresh by create(), or shared through lazyValue. */
public final class ServiceEntry {
    public final Function0 factory;
    public final Lazy lazyValue;

    public ServiceEntry(Function0 factory) {
        this.factory = factory;
        this.lazyValue = LazyKt.lazy(factory);
    }

    public Object create() {
        return factory.invoke();
    }
}
