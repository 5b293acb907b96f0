package unnamed;

public final class CastGuard implements TypeCaster {

    public static final CastGuard INSTANCE = new CastGuard();

    static {
        Class<FieldTag> firstTag = FieldTag.class;
        Class<FieldTag> secondTag = FieldTag.class;
        Class<FieldTag> thirdTag = FieldTag.class;
        Helpers.complete(Helpers.pairWith(FieldTag.class, Helpers.indexed(Helpers.pairWith(thirdTag, Helpers.indexed(Helpers.pairWith(secondTag, Helpers.indexed(Helpers.pairWith(firstTag, new NumberedTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void apply(Object value, Object context) {
        if(value == null) {
            ro8 encoderContext = (ro8)context;
            throw null;
        }
        throw new ClassCastException();
    }
}
