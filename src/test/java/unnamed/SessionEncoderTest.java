/*
 * Encodes a session record to JSON through a registry that maps each type to an encoder writing
 * named fields to a sink. Nested values such as the app, device and events are each looked up in
 * the same registry, so a type with no entry makes the whole encode fail. The last test covers a
 * map entry encoder, writing of nulls when enabled, and a registered String encoder taking over
 * from the built-in one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionEncoderTest {
    /**
     * Fixture types with fixed values, encoded only through the lambdas registered below.
     */
    static final class App { final String id = "finance.clapp.app"; }
    static final class Device { final int cores = 8; }
    static final class Event { final long at; Event(long at) { this.at = at; } }

    private static TypeAdapterRegistry crashReportRegistry() {
        TypeAdapterRegistry registry = new TypeAdapterRegistry();
        // register returns the registry, so the calls chain.
        registry.register(SessionRecord.class, SessionEncoder.instance)
                .register(App.class, (value, sink) -> ((EncoderSink) sink).add(FieldKey.of("identifier"), ((App) value).id)
                        .add(FieldKey.of("debuggable"), Boolean.FALSE))
                .register(Device.class, (value, sink) -> ((EncoderSink) sink).addInt(FieldKey.of("cores"), ((Device) value).cores))
                .register(Event.class, (value, sink) -> ((EncoderSink) sink).add(FieldKey.of("timestamp"), new Date(((Event) value).at)));
        return registry;
    }

    private static SessionRecord session(Object app) {
        // The null arguments produce no keys in the expected output, and the identifier abc comes
        // out as its Base64 text YWJj.
        return new SessionRecord("Crashlytics Android SDK/19", "abc", null, 1700000000L, null, true,
                app, null, null, new Device(), Arrays.asList(new Event(0), new Event(1500)), 3);
    }

    @Test
    public void sessionEncodesInFieldOrderThroughRegisteredEncoders() throws Exception {
        // Keys follow the record's field order; the events list becomes a JSON array, each Date in
        // ISO-8601 UTC form with milliseconds.
        assertEquals("{\"generator\":\"Crashlytics Android SDK/19\",\"identifier\":\"YWJj\",\"startedAt\":1700000000,"
                        + "\"crashed\":true,\"app\":{\"identifier\":\"finance.clapp.app\",\"debuggable\":false},"
                        + "\"device\":{\"cores\":8},\"events\":[{\"timestamp\":\"1970-01-01T00:00:00.000Z\"},"
                        + "{\"timestamp\":\"1970-01-01T00:00:01.500Z\"}],\"generatorType\":3}",
                JsonEncoderSink.encode(crashReportRegistry(), session(new App())));
    }

    @Test
    public void typeWithNoEncoderFails() {
        EncodingFailedException e = assertThrows(EncodingFailedException.class,
                () -> JsonEncoderSink.encode(crashReportRegistry(), session(new StringBuilder("app"))));
        assertEquals("Couldn't find encoder for type java.lang.StringBuilder", e.getMessage());
    }

    @Test
    public void mapEntriesNullsAndRegisteredAdaptersReplacingBuiltIns() throws Exception {
        TypeAdapterRegistry registry = new TypeAdapterRegistry();
        registry.register(AbstractMap.SimpleEntry.class, new MapEntryEncoder(1));
        // With serializeNulls on, the null value is written as null instead of being left out.
        registry.serializeNulls = true;
        assertEquals("{\"key\":\"k\",\"value\":null}",
                JsonEncoderSink.encode(registry, new AbstractMap.SimpleEntry<>("k", null)));

        // A registered String encoder replaces the built-in string handling, so the key k becomes
        // an object with length 1 while the Boolean value stays plain true.
        registry.register(String.class, (value, sink) -> ((EncoderSink) sink).addInt(FieldKey.of("length"), ((String) value).length()));
        assertEquals("{\"key\":{\"length\":1},\"value\":true}",
                JsonEncoderSink.encode(registry, new AbstractMap.SimpleEntry<>("k", true)));
    }
}
