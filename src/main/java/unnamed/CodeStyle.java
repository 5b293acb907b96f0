package unnamed;

/** Layout of a rendered code block: the leading margin before its lines, in pixels. */
public final class CodeStyle {
    public final int margin;

    public CodeStyle(int margin) {
        this.margin = margin;
    }
}
