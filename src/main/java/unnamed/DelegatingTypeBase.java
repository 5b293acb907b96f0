/*
 * Answers its type constructor and its nullable mark by asking the delegate that a subclass
 * returns from getDelegate; subclasses supply the delegate, its replacement and the
 * flexible-nullability flag.
 */
package unnamed;

/** A type that stands on another one, its delegate. */
public abstract class DelegatingTypeBase extends SimpleTypeNode {
    public abstract SimpleTypeNode getDelegate();

    public abstract DelegatingTypeBase replaceDelegate(SimpleTypeNode delegate);

    public abstract boolean hasFlexibleNullability();

    @Override
    public ClassTypeConstructor getTypeConstructor() {
        return getDelegate().getTypeConstructor();
    }

    @Override
    public boolean isMarkedNullable() {
        return getDelegate().isMarkedNullable();
    }
}
