// Stand-in for androidx.lifecycle.ViewModelProvider (lifecycle-viewmodel): returns the owner's view
// model of a class, creating it through the factory the first time.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class ViewModelProvider {
    private static final String DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey";
    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStoreOwner owner, Factory factory) {
        this(owner.getViewModelStore(), factory, CreationExtras.Empty.INSTANCE);
    }

    /** The extras are for factories that read them; the factories here take none. */
    public ViewModelProvider(ViewModelStore store, Factory factory, CreationExtras extras) {
        this.store = store;
        this.factory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        return get(JvmClassMappingKt.getKotlinClass(modelClass), DEFAULT_KEY + ":" + modelClass.getCanonicalName());
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(KClass<T> kotlinClass, String key) {
        Class<T> modelClass = JvmClassMappingKt.getJavaClass(kotlinClass);
        ViewModel existing = store.get(key);
        if (modelClass.isInstance(existing)) return (T) existing;
        T created = factory.create(modelClass);
        store.put(key, created);
        return created;
    }

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }
}
