package unnamed;

public final class ObjectEncoderFactory implements ValueEncoder {
  public static final ObjectEncoderFactory INSTANCE = new ObjectEncoderFactory();

  static {
    Class<?> level1 = ProtoField.class;
    Class<?> level2 = ProtoField.class;
    Class<?> level3 = ProtoField.class;
    Class<?> level4 = ProtoField.class;
    // Tags run from 1 to 6, one per nested withTag call, innermost first; the built result is
    // discarded.
    FieldDescriptors.build(FieldDescriptors.withProperty(ProtoField.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(level4, FieldDescriptors.withTag(FieldDescriptors.withProperty(level3, FieldDescriptors.withTag(FieldDescriptors.withProperty(level2, FieldDescriptors.withTag(FieldDescriptors.withProperty(level1, FieldDescriptors.withTag(FieldDescriptors.withProperty(level1, new ProtoTag(1)), 2)), 3)), 4)), 5)), 6)));
  }

  @Override
  public final void encode(Object data, Object encoder) {
    // Every path throws: null data throws NullPointerException, anything else ClassCastException.
    if (data == null) {
      ValueEncoderContext objectEncoderContext = (ValueEncoderContext) encoder;
      throw null;
    }
    throw new ClassCastException();
  }
}
