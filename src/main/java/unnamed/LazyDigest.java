package unnamed;

import kotlin.Lazy;

/** A value made on first use. */
public interface LazyDigest<T> extends Lazy<T> {
}
