package unnamed;

/** What a converter is handed while converting one JS value: the host's app context. */
public interface ConversionContext {
}
