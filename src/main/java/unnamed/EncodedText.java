/*
 * Pairs a string with its UTF-8 bytes, which are encoded once when the static factory builds it. A
 * null text throws NullPointerException.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** A text with its UTF-8 bytes. */
public final class EncodedText {
    public final String text;
    public final byte[] bytes;

    private EncodedText(String text) {
        this.text = text;
        this.bytes = text.getBytes(StandardCharsets.UTF_8);
    }

    public static EncodedText of(String text) {
        return new EncodedText(text);
    }
}
