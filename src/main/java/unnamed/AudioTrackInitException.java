/*
 * Checked exception for a failed audio track setup: the message records four integer settings and
 * a config, and recoverable keeps the flag the caller passed, so a handler can branch on it
 * without parsing text.
 */
package unnamed;

public final class AudioTrackInitException extends Exception {
    public final boolean recoverable;

    public AudioTrackInitException(int i, int i2, int i3, int i4, ConfigInfo configInfo, boolean z, RootCause rootCause) {
        super(buildMessage(i, i2, i3, i4, configInfo, z), rootCause);
        this.recoverable = z;
    }

    /**
     * Helpers join the fixed prefix with the four integers, then the config's toString follows,
     * and " (recoverable)" is appended only when z is true.
     */
    private static String buildMessage(int i, int i2, int i3, int i4, ConfigInfo configInfo, boolean z) {
        StringBuilder format = StringPrefixer.format(i, i2, "AudioTrack init failed 0 Config(", ", ", ", ");
        StringAppender.appendAll(format, i3, ", ", i4, ") ");
        format.append(configInfo);
        if (z) {
            format.append(" (recoverable)");
        }
        return format.toString();
    }
}
