package unnamed;

/** Base of sources (see FlaggedSource). */
public abstract class BaseSource {
}
