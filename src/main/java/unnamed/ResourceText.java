package unnamed;

/** A text from a string resource, formatted with args. */
public final class ResourceText extends TextSource {
    public final int resId;
    public final Object[] args;

    public ResourceText(int resId, Object... args) {
        this.resId = resId;
        this.args = args;
    }
}
