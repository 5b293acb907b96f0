/*
 * Unchecked exception whose message prefixes the given text with a fixed label.
 */
package unnamed;

public class InvalidRequestBuilderException extends RuntimeException {
    public InvalidRequestBuilderException(String message) {
        super("Invalid request builder: ".concat(message));
    }
}
