package unnamed;

import kotlin.jvm.functions.Function0;

/** Lazy storage log message naming the file events were appended to. */
public final class WrittenFileMessage implements Function0<String> {
    private final ObjectHolder file;

    public WrittenFileMessage(ObjectHolder file, int kind) {
        this.file = file;
    }

    @Override
    public String invoke() {
        return "Wrote events to " + file.value;
    }
}
