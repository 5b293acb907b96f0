package unnamed;

/**
 * encode never returns normally: a null value throws NullPointerException, anything else
 * ClassCastException.
 */
public final class SingletonRegistrar implements TypeCaster {
    public static final SingletonRegistrar INSTANCE = new SingletonRegistrar();

    static {
        // Runs once, at class initialisation. Entries are nested innermost-first: FieldTag(0x1),
        // then levels 2 and 3.
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(
                      FieldTag.class,
                      FieldDescriptors.withTag(FieldDescriptors.withProperty(
                              FieldTag.class,
                               new FieldTag(0x1))
                      , 2))
              , 0x3)));
    }

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            EncoderSink e = (EncoderSink) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
