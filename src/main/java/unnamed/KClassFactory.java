package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

/** Gives the Kotlin class of a Java class. */
public final class KClassFactory {
    public static final KClassFactory factory = new KClassFactory();

    public KClass kotlinClass(Class type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }

    public static KClass of(Class type) {
        return factory.kotlinClass(type);
    }

    /** The Kotlin type of a class, as typeOf gives it. */
    public static KType typeOf(Class type) {
        return Reflection.typeOf(type);
    }

    /** The Kotlin type of a generic class with one type argument. */
    public static KType genericTypeOf(Class type, KTypeProjection argument) {
        return Reflection.typeOf(type, argument);
    }
}
