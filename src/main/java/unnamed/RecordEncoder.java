package unnamed;

public final class RecordEncoder implements ObjectEncoder {

  public static final RecordEncoder INSTANCE = new RecordEncoder();

  static {
    // The innermost binding uses ValueBinder(1); each enclosing withVersion adds 2, 3 and so on up
    // to 10, with a bind between each.
    BinderRegistry.register(
      BinderRegistry.bind(EncodedRecord.class, BinderRegistry.withVersion(
      BinderRegistry.bind(EncodedRecord.class, BinderRegistry.withVersion(
      BinderRegistry.bind(EncodedRecord.class, BinderRegistry.withVersion(
      BinderRegistry.bind(EncodedRecord.class, BinderRegistry.withVersion(
      BinderRegistry.bind(EncodedRecord.class, BinderRegistry.withVersion(
      BinderRegistry.bind(EncodedRecord.class, BinderRegistry.withVersion(
      BinderRegistry.bind(EncodedRecord.class, BinderRegistry.withVersion(
      BinderRegistry.bind(EncodedRecord.class, BinderRegistry.withVersion(
      BinderRegistry.bind(EncodedRecord.class, BinderRegistry.withVersion(
      BinderRegistry.bind(EncodedRecord.class, new ValueBinder(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
  }

  @Override
  public final void encode(Object obj, Object context) {
    if (obj == null) {
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      // No encoding is provided; every call fails.
      throw null;
    }
    // Every non-null object ends here; null ends at throw null, which raises NullPointerException.
    throw new ClassCastException();
  }
}
