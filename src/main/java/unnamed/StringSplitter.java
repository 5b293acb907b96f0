package unnamed;

/** Splits text at a delimiter (see LineSeparators.LINE_SPLITTER). */
public final class StringSplitter {
    public final String delimiter;
    public final int kind;

    public StringSplitter(String delimiter, int kind) {
        this.delimiter = delimiter;
        this.kind = kind;
    }
}
