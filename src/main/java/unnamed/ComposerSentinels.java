package unnamed;

/** Compose runtime's Composer.Empty: what rememberedValue gives for a slot not yet written. */
public final class ComposerSentinels {
    public static final Object empty = new Object() {
        @Override
        public String toString() {
            return "Empty";
        }
    };
}
