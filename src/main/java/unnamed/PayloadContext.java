package unnamed;

/** The context a payload arrives with (see PayloadListener). */
public interface PayloadContext {
}
