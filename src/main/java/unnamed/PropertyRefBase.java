/*
 * Passes the owner class, name, JVM signature and flags unchanged to Kotlin's
 * PropertyReference1Impl.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

/** A one-receiver property reference (see FlagsPropertyRef). */
public abstract class PropertyRefBase extends PropertyReference1Impl {
    public PropertyRefBase(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
