/*
 * Checks a protobuf-lite message layer. Builders are edited by calling ensureMutable and then
 * static setters on the builder's instance. build() yields a message whose bytes, parse round trip
 * and shared default instance are compared. Parsing keeps unknown fields and refuses malformed
 * input, and a repeated field is swapped for a growable list through its field offset. A primitive
 * long list is checked for growth, range removal, equality and bounds.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

/** The protobuf-lite messages, their builders and wire form, and the repeated-field lists. */
public class ProtoMessagesTest {
    /**
     * Shared default instance, used as the parse prototype and checked to stay empty.
     */
    private static final SettingsMessage SETTINGS = (SettingsMessage) LiteMessage.defaultInstance(SettingsMessage.class);

    @Test
    public void settingsBuildWithTheirPresenceBitsAndParseBack() throws Exception {
        SettingsMessageBuilder builder = SettingsMessage.newBuilder();
        // ensureMutable comes before any setter, so the setters write into a builder instance that
        // can take changes.
        builder.ensureMutable();
        SettingsMessage.setMode((SettingsMessage) builder.instance, ByteSequence.copyFrom(new byte[] {7, 8}));
        SettingsMessage.setMetadata((SettingsMessage) builder.instance, (MetadataMessage) LiteMessage.defaultInstance(MetadataMessage.class));
        SettingsMessage built = (SettingsMessage) builder.build();

        // bitField0 (field 1) = 2 | 32, metadata (6) an empty message, mode (7) the bytes.
        assertArrayEquals(new byte[] {8, 34, 50, 0, 58, 2, 7, 8}, built.toByteArray());
        // Parsed against the default instance and written out again, the bytes match the built
        // ones.
        assertArrayEquals(built.toByteArray(), LiteMessage.parseFrom(SETTINGS, built.toByteArray()).toByteArray());
        // The default instance stays unset, and so does the built message when the builder goes on.
        assertEquals(0, SETTINGS.toByteArray().length);
        builder.ensureMutable();
        SettingsMessage.setMode((SettingsMessage) builder.instance, ByteSequence.EMPTY);
        // Still 8 bytes after the builder clears its mode: the message built earlier doesn't see
        // later builder edits.
        assertEquals(8, built.toByteArray().length);
        // The schema info for the class hands out that same default instance object.
        assertSame(SETTINGS, ((MessageSchemaInfo) new Dispatcher(0).messageInfoFor(SettingsMessage.class)).getDefaultInstance());
    }

    @Test
    public void sessionConfigReadsItsConfigAndDefaultsAMissingOne() throws Exception {
        Builder builder = SessionConfigMessage.newBuilder();
        builder.ensureMutable();
        SessionConfigMessage.setConfig((SessionConfigMessage) builder.instance, new SessionConfigSubMessage());
        ByteSequence data = builder.build().toByteString();

        SessionConfigMessage parsed = (SessionConfigMessage) SessionConfigMessage.getParser().parseFrom(data, new ProtoExtensionRegistry());
        // The config was on the wire, even though empty, so parsing gives a new sub-message rather
        // than the shared one from w().
        assertNotSame(SessionConfigSubMessage.w(), parsed.getConfig());
        // An absent revision reads as 0.
        assertEquals(0, parsed.getRevision());
        // With no config on the wire, the getter returns the shared instance from w() itself.
        assertSame(SessionConfigSubMessage.w(), SessionConfigMessage.parseFrom(ByteSequence.EMPTY, new ProtoExtensionRegistry()).getConfig());
    }

    @Test
    public void unknownFieldsAreKeptAndBrokenInputIsRefused() throws Exception {
        // Field 9 is no field of SessionConfigMessage: a varint 150 and a fixed32 come back as read.
        byte[] unknown = {72, (byte) 150, 1, 77, 1, 2, 3, 4};
        assertArrayEquals(unknown, SessionConfigMessage.parseFrom(ByteSequence.copyFrom(unknown), new ProtoExtensionRegistry()).toByteArray());
        // Each malformed input raises InvalidProtoMessageException rather than giving a partial
        // message.
        assertThrows(InvalidProtoMessageException.class, () -> SessionConfigMessage.parseFrom(ByteSequence.copyFrom(new byte[] {18, 5, 0}), new ProtoExtensionRegistry()));
        assertThrows(InvalidProtoMessageException.class, () -> SessionConfigMessage.parseFrom(ByteSequence.copyFrom(new byte[] {11}), new ProtoExtensionRegistry()));
    }

    @Test
    public void aRepeatedFieldBecomesGrowableOnce() throws Exception {
        ProtoBuilder builder = LiteMessage.defaultInstance(ReplayProtoMessage.class).createBuilder();
        builder.ensureMutable();
        // The repeated field is reached by its memory offset, not through a getter.
        long offset = MemoryAccess.objectFieldOffset(ReplayProtoMessage.class.getDeclaredField("entries"));

        ProtoList entries = ProtoListUtil.getMutableList(offset, builder.instance);
        entries.add("entry");
        // The second call finds the field already mutable and hands back the same list.
        assertSame(entries, ProtoListUtil.getMutableList(offset, builder.instance));
        // After the first add, the backing array holds 10 slots.
        assertEquals(10, ((MutableProtoList) entries).array.length);
        assertTrue(EmptyLists.EMPTY.isEmpty());
        // The shared empty list reports itself empty and refuses any add.
        assertThrows(UnsupportedOperationException.class, () -> EmptyLists.EMPTY.add("entry"));
    }

    @Test
    public void longListAddsRemovesComparesAndGrows() {
        // A copy of the immutable empty list, made with capacity 0, can take adds, unlike the
        // original.
        LongArrayList list = LongArrayList.EMPTY_LIST.copyWithCapacity(0);
        for (long i = 0; i < 11; i++) {
            list.addLong(i * i);
        }
        // Eleven squares plus this insert make 12 elements, and the backing array has grown to 16.
        list.add(0, -1L);
        assertEquals(16, list.array.length);
        assertEquals(Long.valueOf(-1), list.remove(0));
        // After -1 is removed the list is 0, 1, 4 … 81, 100; removing indices 2 up to 10 exclusive
        // leaves 0, 1, 100.
        list.removeRange(2, 10);
        assertEquals(Arrays.asList(0L, 1L, 100L), list);
        // Only the first three of the four array values count, since the size given is 3.
        assertEquals(list, new LongArrayList(new long[] {0, 1, 100, 5}, 3, false));
        assertEquals(Arrays.asList(0L, 1L, 100L).hashCode(), list.hashCode());
        // Adding a copy of itself doubles the list from 3 to 6 and reports a change.
        assertTrue(list.addAll(list.copyWithCapacity(3)));
        assertEquals(6, list.size());
        assertThrows(UnsupportedOperationException.class, () -> LongArrayList.EMPTY_LIST.addLong(1));
        // Index 6 equals the size, so it is out of range.
        assertThrows(IllegalArgumentException.class, () -> list.getLong(6));
    }

    @Test
    public void longListAddPastTheEndFailsWithItsOwnMessage() {
        LongArrayList list = new LongArrayList(new long[] {1, 2, 3}, 3, true);
        // Inserting at 5 into a list of size 3 fails with a message naming both numbers.
        assertEquals("Index:5, Size:3", assertThrows(IllegalArgumentException.class, () -> list.add(5, 4L)).getMessage());
    }
}
