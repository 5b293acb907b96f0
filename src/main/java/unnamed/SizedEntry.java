package unnamed;

import kotlin.jvm.functions.Function0;

/** Lazy storage log message giving the serialized size of one event. */
public final class SizedEntry implements Function0<String> {
    private final long size;

    public SizedEntry(long size, int kind) {
        this.size = size;
    }

    @Override
    public String invoke() {
        return "Serialized event size: " + size + " bytes";
    }
}
