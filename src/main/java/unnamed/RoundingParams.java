package unnamed;

/**
 * How a drawable is rounded: type 1 draws an overlay colour around the rounded shape, type 2
 * rounds the drawable itself; both with a border colour and a padding.
 */
public final class RoundingParams {
    public final int type;
    public final int borderColor;
    public final float padding;
    public final int overlayColor;

    public RoundingParams(int type, int borderColor, float padding, int overlayColor) {
        this.type = type;
        this.borderColor = borderColor;
        this.padding = padding;
        this.overlayColor = overlayColor;
    }
}
