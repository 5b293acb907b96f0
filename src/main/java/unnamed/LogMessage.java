package unnamed;

import kotlin.jvm.functions.Function0;

/** Lazy storage error message; kind 6 is a failed file write, 7 a failed event write. */
public final class LogMessage implements Function0<String> {
    private final int kind;
    private final Throwable error;

    public LogMessage(int kind, Throwable error) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public String invoke() {
        return (kind == 6 ? "Failed to write file: " : "Failed to write events: ") + error;
    }
}
