package unnamed;

/** A server's answer that could not be read. */
public class ResponseParseException extends Exception {
    public ResponseParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
