package unnamed;

/** Material3's shapes as composables read them, by ShapeKeyTokens ordinal. */
public final class ThemeShapes {
    // The corner radii of the first tokens, in dp: extra-extra-large, extra-large,
    // extra-large-increased, and extra-large-top (the modal sheet's), which rounds the top only.
    private static final float[] RADII = {48f, 28f, 32f, 28f};

    public static SheetShape resolve(UiComposer composer, int token) {
        float radius = RADII[token];
        return token == 3 ? new SheetShape(radius, radius, 0f, 0f) : new SheetShape(radius, radius, radius, radius);
    }
}
