package unnamed;

import kotlin.jvm.functions.Function0;

/** Lazy storage log message about a file that is missing; kind 4 is a delete, 6 a read. */
public final class LogTask implements Function0<String> {
    private final String fileName;
    private final int kind;

    public LogTask(String fileName, int kind) {
        this.fileName = fileName;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        return (kind == 4 ? "Cannot delete " : "Cannot read ") + "file " + fileName + ": it does not exist";
    }
}
