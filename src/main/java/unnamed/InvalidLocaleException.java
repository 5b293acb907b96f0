package unnamed;

/** A language tag that doesn't parse. */
public class InvalidLocaleException extends Exception {
    public InvalidLocaleException(String message) {
        super(message);
    }
}
