/*
 * Unchecked exception for a message missing required fields, carrying one fixed text because the
 * missing ones cannot be named.
 */
package unnamed;

public class MissingRequiredFieldException extends RuntimeException
{
    public MissingRequiredFieldException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
