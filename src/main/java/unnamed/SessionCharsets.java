package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset of a session report's byte fields. */
public final class SessionCharsets {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
