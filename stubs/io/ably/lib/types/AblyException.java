// Stand-in for Ably's io.ably.lib.types.AblyException: an Ably error wrapping its cause.
package io.ably.lib.types;

public class AblyException extends Exception {
    private AblyException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public static AblyException fromThrowable(Throwable cause) {
        return cause instanceof AblyException ? (AblyException) cause : new AblyException(cause);
    }
}
