package unnamed;

public final class ParsedKeys {
    /**
     * Key lists shared by parsing code: "ef" alone, and "nm" with "v".
     */
    public static final ImmutableList2 EF_KEY = ImmutableList2.of("ef");
    public static final ImmutableList2 NAME_VALUE_KEYS = ImmutableList2.of("nm", "v");
    public ParsedNumber first;
    public ParsedNumber second;
    public ParsedValue header;
    public ParsedNumber third;
    public ParsedNumber fourth;
}
