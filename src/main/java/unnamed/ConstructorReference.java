package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A constructor used as a function (a Kotlin function reference to <init>). */
public abstract class ConstructorReference extends FunctionReferenceImpl {
    public ConstructorReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
