package unnamed;

/** A text given as it is. */
public final class LiteralText extends TextSource {
    public final String value;

    public LiteralText(String value) {
        this.value = value;
    }
}
