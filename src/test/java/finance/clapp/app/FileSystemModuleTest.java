package finance.clapp.app;

import static finance.clapp.app.ExpoCalls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import expo.modules.kotlin.exception.CodedException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FileDeleteException;
import unnamed.MoveFileException;

/** The file-system module on real files in a temp folder. */
@RunWith(RobolectricTestRunner.class)
public class FileSystemModuleTest {
    /**
     * Gives each test its own empty folder, which is removed after the test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private static String uri(File file) {
        return Uri.fromFile(file).toString();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void movesAFileAndFailsOntoAMissingFolder() throws Exception {
        File source = folder.newFile("a.txt");
        File target = folder.newFolder("target");
        // Moving into an existing directory keeps the file name, so a.txt ends up as target/a.txt.
        call("FileSystem", "move", uri(source), uri(target), null);
        assertFalse(source.exists());
        File moved = new File(target, "a.txt");
        assertTrue(moved.exists());
        try {
            // The parent folder "missing" does not exist, so the move raises MoveFileException and
            // the file stays where it was.
            call("FileSystem", "move", uri(moved), uri(new File(folder.getRoot(), "missing/b.txt")));
            throw new AssertionError("a move onto a missing folder must fail");
        } catch (MoveFileException expected) {
            assertEquals("ERR_MOVE_FILE", expected.getCode());
            assertTrue(moved.exists());
        }
    }

    @Test
    public void copiesWithOverwriteOnlyWhenAsked() throws Exception {
        File source = folder.newFile("a.txt");
        Files.write(source.toPath(), "new".getBytes(StandardCharsets.UTF_8));
        File existing = folder.newFile("b.txt");
        try {
            // Without options the copy refuses an existing destination. b.txt stays empty because
            // newFile created it with no content.
            call("FileSystem", "copy", uri(source), uri(existing));
            throw new AssertionError("an existing destination must not be overwritten");
        } catch (CodedException expected) {
            assertEquals("", read(existing));
        }
        // With overwrite set to true, the same copy replaces b.txt and leaves the source file in
        // place.
        call("FileSystem", "copy", uri(source), uri(existing), Map.of("overwrite", true));
        assertEquals("new", read(existing));
        assertTrue(source.exists());
    }

    @Test
    public void writesDeletesAndDescribesPaths() throws Exception {
        File file = new File(folder.getRoot(), "notes.txt");
        // The first write decodes base64 and the second appends plain text. Together they must
        // read back as the three characters checked below.
        call("FileSystem", "writeAsStringAsync", uri(file), "aGk=", Map.of("encoding", "base64"));
        call("FileSystem", "writeAsStringAsync", uri(file), "!", Map.of("append", true));
        assertEquals("hi!", read(file));
        assertEquals(Map.of("exists", true, "isDirectory", false), call("FileSystem", "pathInfo", uri(file)));
        Map<String, Object> dir = (Map<String, Object>) call("FileSystem", "directoryInfo", uri(folder.getRoot()));
        assertEquals(List.of("notes.txt"), dir.get("files"));
        // The directory size is the sum of its files' sizes, here the three bytes of notes.txt,
        // returned as a Long.
        assertEquals(3L, dir.get("size"));
        call("FileSystem", "delete", uri(file));
        assertFalse(file.exists());
        try {
            // A second delete of the now-missing file fails with a message that names its path.
            call("FileSystem", "delete", uri(file));
            throw new AssertionError("deleting a missing file must fail");
        } catch (FileDeleteException expected) {
            assertEquals("Unable to delete file or directory: " + file.getPath(), expected.getMessage());
        }
    }

    @Test
    public void uploadsAFileAndReportsProgress() throws Exception {
        File file = folder.newFile("up.bin");
        // 20000 zero bytes make the upload large enough that more than one progress event must
        // arrive.
        Files.write(file.toPath(), new byte[20000]);
        // The listener collects the body of every event the registry emits, in order. Returning
        // Unit satisfies the Kotlin function type.
        List<Object> events = new ArrayList<>();
        ((MainApplication) RuntimeEnvironment.getApplication()).expoAppContext.getRegistry()
                .addEventListener((module, name, body) -> { events.add(body); return kotlin.Unit.INSTANCE; });
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("ok"));
            Map<String, Object> result = (Map<String, Object>) call("FileSystem", "uploadAsync", server.url("/up").toString(), uri(file));
            assertEquals(Map.of("status", 200, "body", "ok"), result);
            assertEquals(20000L, server.takeRequest().getBodySize());
        }
        // The last event reports every byte as sent. The size check after it shows that progress
        // was also reported before the end.
        assertEquals(Map.of("bytesSent", 20000L, "totalBytes", 20000L), events.get(events.size() - 1));
        assertTrue(events.size() > 1);
    }
}
