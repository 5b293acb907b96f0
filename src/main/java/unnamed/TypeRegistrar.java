package unnamed;

public final class TypeRegistrar implements TypeCaster {
    public static final TypeRegistrar INSTANCE = new TypeRegistrar();

    static {
        // Runs once at class load. RegisteredType is registered three times, and the outer layers
        // are tagged 2 and then 3.
        Registrations.build(Registrations.register(RegisteredType.class, Registrations.tagged(Registrations.register(RegisteredType.class, Registrations.tagged(Registrations.register(RegisteredType.class, new TypeFactory(1)), 2)), 3)));
    }

    // Never returns normally: a null value ends in a NullPointerException, anything else in a ClassCastException
    @Override
    public final void accept(Object obj, Object context) {
        if (obj == null) {
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
