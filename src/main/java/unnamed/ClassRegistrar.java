package unnamed;

public final class ClassRegistrar implements ValueEncoder {
    public static final ClassRegistrar INSTANCE = new ClassRegistrar();

    static {
        // Model.class is mapped four times, at indexes 4, 3 and 2 outside, wrapped around the
        // innermost PositionedFactory(1).
        Class<Model> cls = Model.class;
        TypeRegistry.register(TypeRegistry.mapType(Model.class, TypeRegistry.withIndex(TypeRegistry.mapType(cls, TypeRegistry.withIndex(TypeRegistry.mapType(cls, TypeRegistry.withIndex(TypeRegistry.mapType(cls, new PositionedFactory(1)), 2)), 3)), 4)));
    }

    // Only a null value gets as far as the context; any other value is not of the encoded type.
    @Override
    public final void bind(Object obj, Object obj2) {
        if (obj == null) {
            EncodingContext encodingContext = (EncodingContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
