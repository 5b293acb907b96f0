/*
 * Every CharSequence call reads the stored text, and subSequence wraps its cut in a new
 * StyledText.
 */
package unnamed;

/** Compose UI's AnnotatedString, here without styles: a text. */
public final class StyledText implements CharSequence {
    public final String text;

    public StyledText(String text) {
        this.text = text;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // String.substring sets the bounds: end is exclusive, so (1, 3) on "abcd" gives "bc", and
        // out-of-range bounds throw.
        return new StyledText(text.substring(start, end));
    }

    @Override
    public String toString() {
        return text;
    }
}
