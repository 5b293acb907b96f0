// Stand-in for Ably's io.ably.lib.types.ErrorInfo: an error's message, HTTP status and Ably code.
package io.ably.lib.types;

public class ErrorInfo {
    public String message;
    public int statusCode;
    public int code;

    public ErrorInfo(String message, int statusCode, int code) {
        this.message = message;
        this.statusCode = statusCode;
        this.code = code;
    }
}
