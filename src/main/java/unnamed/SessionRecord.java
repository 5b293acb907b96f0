/*
 * Holds one crash-report session's fields exactly as passed to the constructor. app, user, os and
 * device stay untyped here, and no field can change after construction.
 */
package unnamed;

import java.util.List;

/** A crash report's session as it is encoded: app, user, os and device are written by their own registered encoders. */
public final class SessionRecord extends SessionData {
    public final String generator;
    public final String identifier;
    public final String appQualitySessionId;
    public final long startedAt;
    /**
     * Boxed, so unlike startedAt it can be null.
     */
    public final Long endedAt;
    public final boolean crashed;
    public final Object app;
    public final Object user;
    public final Object os;
    public final Object device;
    public final List<?> events;
    public final int generatorType;

    public SessionRecord(String generator, String identifier, String appQualitySessionId, long startedAt, Long endedAt,
            boolean crashed, Object app, Object user, Object os, Object device, List<?> events, int generatorType) {
        this.generator = generator;
        this.identifier = identifier;
        this.appQualitySessionId = appQualitySessionId;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.crashed = crashed;
        this.app = app;
        this.user = user;
        this.os = os;
        this.device = device;
        // Stores the caller's list reference; the constructor makes no copy.
        this.events = events;
        this.generatorType = generatorType;
    }
}
