package unnamed;

public final class RecordEncoder implements TypeCaster {

  public static final RecordEncoder INSTANCE = new RecordEncoder();

  static {
    // The innermost binding uses FieldTag(1); each enclosing withTag adds 2, 3 and so on up
    // to 10, with a withProperty between each.
    FieldDescriptors.build(
      FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(
      FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(
      FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(
      FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(
      FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(
      FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(
      FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(
      FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(
      FieldDescriptors.withProperty(FieldTag.class, FieldDescriptors.withTag(
      FieldDescriptors.withProperty(FieldTag.class, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
  }

  @Override
  public final void encode(Object obj, Object context) {
    if (obj == null) {
      EncoderSink encoderContext = (EncoderSink)context;
      // No encoding is provided; every call fails.
      throw null;
    }
    // Every non-null object ends here; null ends at throw null, which raises NullPointerException.
    throw new ClassCastException();
  }
}
