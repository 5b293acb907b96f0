package unnamed;

public final class ParsedKeys {
    /**
     * Key lists shared by parsing code: "ef" alone, and "nm" with "v".
     */
    public static final JsonKeyOptions EF_KEY = JsonKeyOptions.of("ef");
    public static final JsonKeyOptions NAME_VALUE_KEYS = JsonKeyOptions.of("nm", "v");
    public ParsedNumber first;
    public ParsedNumber second;
    public ParsedValue header;
    public ParsedNumber third;
    public ParsedNumber fourth;
}
