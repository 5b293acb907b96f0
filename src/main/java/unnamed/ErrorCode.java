package unnamed;

/** Error code held by a ResultOrError. */
public interface ErrorCode {
    /** No error: what an informational log entry carries. */
    ErrorCode None = new ErrorCode() {};
}
