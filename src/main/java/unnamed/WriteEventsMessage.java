package unnamed;

import kotlin.jvm.functions.Function0;

/** Lazy storage log message announcing a write: target file, previous current file and events. */
public final class WriteEventsMessage implements Function0<String> {
    private final String fileName;
    private final String currentFileName;
    private final Iterable<?> events;

    public WriteEventsMessage(String fileName, String currentFileName, Iterable<?> events, int kind) {
        this.fileName = fileName;
        this.currentFileName = currentFileName;
        this.events = events;
    }

    @Override
    public String invoke() {
        return "Writing events to " + fileName + " (current file " + currentFileName + "): " + events;
    }
}
