/*
 * Holds one shared kotlin.Lazy value, built from ModuleConfigSupplier(22) on first access.
 */
package unnamed;

public abstract class LazyHolder {
    public static final kotlin.Lazy lazyInstance = LazyUtils.lazy(new ModuleConfigSupplier(22));
}
