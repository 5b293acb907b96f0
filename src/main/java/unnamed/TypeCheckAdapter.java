package unnamed;

public final class TypeCheckAdapter implements TypeCaster {

    public static final TypeCheckAdapter INSTANCE = new TypeCheckAdapter();

    static {
        Class<FieldTag> innerType = FieldTag.class;
        Class<FieldTag> middleType = FieldTag.class;
        // The descriptor is built once, when the class loads, and the result is not stored.
        DescriptorBuilder.build(DescriptorBuilder.of(FieldTag.class, DescriptorBuilder.withIndex(DescriptorBuilder.of(middleType, DescriptorBuilder.withIndex(DescriptorBuilder.of(innerType, new FieldTagImpl(1)), 2)), 3)));
    }

    @Override
    public final void write(Object value, Object context) {
        if (value == null) {
            TargetContext targetContext = (TargetContext) context;
            throw null;
        }
        // Any non-null value is rejected with ClassCastException.
        throw new ClassCastException();
    }
}
