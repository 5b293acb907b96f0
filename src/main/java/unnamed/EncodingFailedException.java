package unnamed;

/** A value could not be encoded. */
public class EncodingFailedException extends RuntimeException {
    public EncodingFailedException(String message) {
        super(message);
    }
}
