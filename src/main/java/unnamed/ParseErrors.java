package unnamed;

/** Turns a failure to read an answer into a ResponseParseException naming the answer's type. */
public final class ParseErrors {
    private ParseErrors() {
    }

    public static ResponseParseException wrap(Exception cause, String type, String json) {
        return new ResponseParseException("Failed to parse " + type + " from [" + json + "]", cause);
    }
}
