package unnamed;

/** An instance made on first use and cached in a volatile field. */
public final class LazyInstance {
}
