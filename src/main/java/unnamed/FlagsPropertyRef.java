/*
 * Keeps one shared property reference, built in the static block, whose get reads the flags field
 * of a FlagsOwner. Any other argument type fails the cast.
 */
package unnamed;

public final class FlagsPropertyRef extends PropertyRefBase {

    public static final FlagsPropertyRef instance;

    @Override
    public final Object get(Object o) {
        return ((FlagsOwner) o).flags;
    }

    static {
        FlagsPropertyRef propertyReference0Impl = new FlagsPropertyRef(FlagsOwner.class, "flags", "getFlags$kotlin_metadata()I", 0);
        instance = propertyReference0Impl;
    }

    public FlagsPropertyRef(Class clazz, String name, String signature, int version) {
        super(clazz, name, signature, version);
    }
}
