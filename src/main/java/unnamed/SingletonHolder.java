/*
 * Shared encoder whose encode accepts no value: null and non-null inputs both throw. The static
 * block builds a chain of field descriptors once, when the class initializes.
 */
package unnamed;

public final class SingletonHolder implements TypeCaster {
    /**
     * Static initializers run in text order, so this instance exists before the descriptor block
     * below runs.
     */
    public static final SingletonHolder instance = new SingletonHolder();

    static {
        // Field descriptors tagged with indices 2 through 7
        FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class,
                FieldDescriptors.withTag(FieldDescriptors.withProperty(FieldTag.class,
                FieldDescriptors.withTag(FieldDescriptors.withProperty(FieldTag.class,
                FieldDescriptors.withTag(FieldDescriptors.withProperty(FieldTag.class,
                FieldDescriptors.withTag(FieldDescriptors.withProperty(FieldTag.class,
                FieldDescriptors.withTag(FieldDescriptors.withProperty(FieldTag.class,
                FieldDescriptors.withTag(FieldDescriptors.withProperty(FieldTag.class, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object input, Object context) {
        // A null input reaches throw null, which raises NullPointerException; any other input
        // fails as a ClassCastException, so nothing is ever encoded.
        if (input == null) {
            EncoderSink encoderContext = (EncoderSink) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
