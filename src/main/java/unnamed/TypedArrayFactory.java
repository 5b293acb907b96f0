/*
 * Function reference to the TypedArrayWrapper constructor. invoke casts its argument to a
 * JavaScriptTypedArray, null-checks it and wraps it. INSTANCE records arity 1 and the JVM
 * constructor signature.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

import kotlin.jvm.functions.Function1;

public final class TypedArrayFactory extends ConstructorReference implements Function1 {
    public static final TypedArrayFactory INSTANCE = new TypedArrayFactory(1, TypedArrayWrapper.class, "<init>", "<init>(Lexpo/modules/kotlin/jni/JavaScriptTypedArray;)V", 0);

    public TypedArrayFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        JavaScriptTypedArray array = (JavaScriptTypedArray) obj;
        // A null argument fails here with a NullPointerException before any wrapper is built.
        array.getClass();
        return new TypedArrayWrapper(array);
    }
}
