/*
 * Shared constants built once at class load: newline and CRLF as encoded text, plus a splitter on
 * newline.
 */
package unnamed;

public abstract class LineSeparators {
    public static final EncodedText LF;
    public static final StringSplitter LINE_SPLITTER;
    public static final EncodedText CRLF;

    static {
        LF = EncodedText.of("\n");
        CRLF = EncodedText.of("\r\n");
        LINE_SPLITTER = new StringSplitter("\n", 3);
    }
}
