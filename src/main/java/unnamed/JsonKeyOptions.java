package unnamed;

import java.util.Arrays;
import java.util.List;

/** The keys an animation's JSON parser looks for in an object, in the order it tells them apart. */
public final class JsonKeyOptions {
    public final List<String> names;

    private JsonKeyOptions(List<String> names) {
        this.names = names;
    }

    public static JsonKeyOptions of(String... names) {
        return new JsonKeyOptions(Arrays.asList(names.clone()));
    }

}
