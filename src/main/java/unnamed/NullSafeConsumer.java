package unnamed;

public final class NullSafeConsumer implements qo8 {
    public static final NullSafeConsumer INSTANCE;

    static {
        NullSafeConsumer objectEncoder = new NullSafeConsumer();
        INSTANCE = objectEncoder;
        // Nested calls build four ProtoField links. The innermost starts at TagValue(1), and the
        // outer withTag calls add tags 2, 3 and 4.
        AnnotationChain.finish(AnnotationChain.link(ProtoField.class, AnnotationChain.withTag(AnnotationChain.link(ProtoField.class, AnnotationChain.withTag(AnnotationChain.link(ProtoField.class, AnnotationChain.withTag(AnnotationChain.link(ProtoField.class, new TagValue(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        if (obj == null) {
            ro8 encoderContext = (ro8) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
