package unnamed;

/** A float constant. */
public final class FloatConstants {
    public static final float VALUE = 0.0F;
}
