/*
 * Singleton type caster whose encode never returns normally: null data ends in a
 * NullPointerException and any other data in a ClassCastException. Static initialization runs
 * after INSTANCE is created and nests field descriptors around FieldTag(1), adding tags 2 through
 * 6 from the inside out.
 */
package unnamed;

public final class ObjectEncoderFactory implements TypeCaster {
  public static final ObjectEncoderFactory INSTANCE = new ObjectEncoderFactory();

  static {
    Class<?> level1 = FieldTag.class;
    Class<?> level2 = FieldTag.class;
    Class<?> level3 = FieldTag.class;
    Class<?> level4 = FieldTag.class;
    FieldDescriptors.build(FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(FieldDescriptors.withProperty(level4, FieldDescriptors.withTag(FieldDescriptors.withProperty(level3, FieldDescriptors.withTag(FieldDescriptors.withProperty(level2, FieldDescriptors.withTag(FieldDescriptors.withProperty(level1, FieldDescriptors.withTag(FieldDescriptors.withProperty(level1, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)));
  }

  @Override
  public final void encode(Object data, Object encoder) {
    if (data == null) {
      EncoderSink objectEncoderContext = (EncoderSink) encoder;
      // Throwing a null reference raises NullPointerException.
      throw null;
    }
    throw new ClassCastException();
  }
}
