/*
 * Mutable holder of parsed number and value fields, alongside key option sets for "ef" and for
 * "nm" and "v".
 */
package unnamed;

public final class ParsedKeys {
    public static final StringOptions EF_KEY = StringOptions.of("ef");
    public static final StringOptions NAME_VALUE_KEYS = StringOptions.of("nm", "v");
    public ParsedNumber first;
    public ParsedNumber second;
    public ParsedValue header;
    public ParsedNumber third;
    public ParsedNumber fourth;
}
