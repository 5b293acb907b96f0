package unnamed;

/**
 * Compose runtime's Composer.Empty: what rememberedValue gives for a slot not yet written. It is
 * TypedRegistry's kind 12, which prints as "Empty".
 */
public final class ComposerSentinels {
    public static final TypedRegistry empty = new TypedRegistry(12);
}
