package unnamed;

/**
 * accept never returns normally: a null value throws NullPointerException, anything else
 * ClassCastException.
 */
public final class SingletonRegistrar implements TypeCaster {
    public static final SingletonRegistrar INSTANCE = new SingletonRegistrar();

    static {
        // Runs once, at class initialisation. Entries are nested innermost-first: BaseEntry(0x1),
        // then levels 2 and 3.
        TypeRegistry.register(TypeRegistry.entry(RegisteredValue.class, TypeRegistry.withLevel(TypeRegistry.entry(
                      RegisteredValue.class,
                      TypeRegistry.withLevel(TypeRegistry.entry(
                              RegisteredValue.class,
                               new BaseEntry(0x1))
                      , 2))
              , 0x3)));
    }

    @Override
    public final void accept(Object value, Object target) {
        if (value == null) {
            Receiver e = (Receiver) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
