package unnamed;

public final class SchemaRegistrar implements qo8 {
    public static final SchemaRegistrar INSTANCE = new SchemaRegistrar();

    static {
        Class<ype> type = ype.class;
        ild.w(ild.o(ype.class, ild.t(ild.o(type, new uoe(1)), 2)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        if (obj == null) {
            ro8 context = (ro8) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
