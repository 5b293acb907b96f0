package unnamed;

/**
 * Singleton whose static block runs the CommonUtils bind and finish steps for TargetType once, at
 * class load.
 */
public final class ClassCastThrower implements TypeCaster {
    public static final ClassCastThrower INSTANCE;

    static {
        ClassCastThrower classCastThrower = new ClassCastThrower();
        INSTANCE = classCastThrower;
        Class<TargetType> type = TargetType.class;
        Class<TargetType> type2 = TargetType.class;
        CommonUtils.finish(CommonUtils.bind(TargetType.class, CommonUtils.withIndex(CommonUtils.bind(type2, CommonUtils.withIndex(CommonUtils.bind(type, new TagValue(1)), 2)), 3)));
    }

    @Override
    public final void castOrThrow(Object obj, Object obj2) {
        // Never succeeds: a null value fails with a NullPointerException, anything else with a ClassCastException
        if (obj == null) {
            EncoderContext context = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
