package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** Gives the Kotlin class of a Java class. */
public final class KClassFactory {
    public static final KClassFactory factory = new KClassFactory();

    public KClass kotlinClass(Class type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }
}
