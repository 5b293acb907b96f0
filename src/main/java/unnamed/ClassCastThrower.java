package unnamed;

/**
 * Singleton whose static block builds the FieldTag field descriptors once, at
 * class load.
 */
public final class ClassCastThrower implements TypeCaster {
    public static final ClassCastThrower INSTANCE;

    static {
        ClassCastThrower classCastThrower = new ClassCastThrower();
        INSTANCE = classCastThrower;
        Class<FieldTag> type = FieldTag.class;
        Class<FieldTag> type2 = FieldTag.class;
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(type2, FieldDescriptors.withTag(FieldDescriptors.withProperty(type, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Never succeeds: a null value fails with a NullPointerException, anything else with a ClassCastException
        if (obj == null) {
            EncoderSink context = (EncoderSink) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
