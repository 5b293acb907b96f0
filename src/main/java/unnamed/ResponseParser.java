package unnamed;

/** Reads a server's JSON answer into itself. */
public interface ResponseParser {
    ResponseParser parseResponse(String json) throws ResponseParseException;
}
