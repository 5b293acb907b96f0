/*
 * Encodes a session record into an EncoderSink, field by field, under fixed string keys and in a
 * set order: generator, identifier, quality-session id, start and end time, crash flag, app, user,
 * OS, device, events and generator type. The session is cast to SessionRecord to read its fields,
 * so any other object throws ClassCastException. The identifier is written as bytes in
 * SessionCharsets.CHARSET. Start time, crash flag and generator type use the typed long, boolean
 * and int adders.
 */
package unnamed;

import java.io.IOException;

public final class SessionEncoder implements TypeCaster {
    public static final SessionEncoder instance = new SessionEncoder();
    /**
     * Each key name is the field name written by encode.
     */
    public static final FieldKey generatorKey = FieldKey.of("generator");
    public static final FieldKey identifierKey = FieldKey.of("identifier");
    public static final FieldKey appQualitySessionIdKey = FieldKey.of("appQualitySessionId");
    public static final FieldKey startedAtKey = FieldKey.of("startedAt");
    public static final FieldKey endedAtKey = FieldKey.of("endedAt");
    public static final FieldKey crashedKey = FieldKey.of("crashed");
    public static final FieldKey appKey = FieldKey.of("app");
    public static final FieldKey userKey = FieldKey.of("user");
    public static final FieldKey osKey = FieldKey.of("os");
    public static final FieldKey deviceKey = FieldKey.of("device");
    public static final FieldKey eventsKey = FieldKey.of("events");
    public static final FieldKey generatorTypeKey = FieldKey.of("generatorType");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        SessionData session = (SessionData) obj;
        EncoderSink context = (EncoderSink) obj2;
        context.add(generatorKey, ((SessionRecord) session).generator);

        ((EncoderSink) obj2).add(identifierKey, ((SessionRecord) session).identifier.getBytes(SessionCharsets.CHARSET));

        context.add(appQualitySessionIdKey, ((SessionRecord) session).appQualitySessionId);

        context.addLong(startedAtKey, ((SessionRecord) session).startedAt);

        context.add(endedAtKey, ((SessionRecord) session).endedAt);

        context.addBoolean(crashedKey, ((SessionRecord) session).crashed);

        context.add(appKey, ((SessionRecord) session).app);

        context.add(userKey, ((SessionRecord) session).user);

        context.add(osKey, ((SessionRecord) session).os);

        context.add(deviceKey, ((SessionRecord) session).device);

        context.add(eventsKey, ((SessionRecord) session).events);

        context.addInt(generatorTypeKey, ((SessionRecord) session).generatorType);
    }
}
