package unnamed;

/** Error code held by a ResultOrError. */
public interface ErrorCode {
}
