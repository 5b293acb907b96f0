package unnamed;

import java.util.Map;

/** Reads Intl options, which JS passes as a map. */
public final class OptionHelper {
    public static final UndefinedValue UNDEFINED = new UndefinedValue();

    private OptionHelper() {
    }

    /** The option's value, or undefined when it is not given. */
    public static Object getOption(Map options, String key) {
        return options.containsKey(key) ? options.get(key) : UNDEFINED;
    }
}
