/*
 * Starts MainActivity with the kind of share intent other apps send, then asks ExpoSharing what it
 * holds. getSharedPayloads gives the raw values with their share type and MIME type.
 * getResolvedSharedPayloadsAsync goes further: for local files it adds names and sizes, and for a
 * link served by a MockWebServer it adds the content type, the size and the name from
 * Content-Disposition.
 */
package finance.clapp.app;

import static finance.clapp.app.ExpoCalls.call;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.File;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sharing module reads the intent the app was started with. */
@RunWith(RobolectricTestRunner.class)
public class ShareIntentTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds the activity with the given intent and runs it through setup.
     */
    private static void start(Intent intent) {
        Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Android offers the app as a share target: the package manager picks MainActivity, which hands the share on. */
    @Test
    public void sharesFromOtherAppsResolveToTheLauncher() throws Exception {
        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi");
        Intent images = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(List.of(Uri.fromFile(folder.newFile("c.png")))));
        // Map.of has no fixed iteration order, so each share is checked on its own and nothing
        // depends on which runs first.
        for (Map.Entry<Intent, String> share : Map.of(text, "Text", images, "Image").entrySet()) {
            // Resolving through the package manager checks that both kinds of share are matched to
            // MainActivity.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share.getKey(), 0);
            assertEquals(MainActivity.class.getName(), info.activityInfo.name);
            // The activity is built from the resolved class name, so the share reaches the
            // activity the package manager picked.
            Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), share.getKey()).setup();
            List<Map<String, Object>> items = (List<Map<String, Object>>) call("ExpoSharing", "getSharedPayloads");
            assertEquals(share.getValue(), items.get(0).get("shareType"));
        }
    }

    @Test
    public void readsSharedText() throws Exception {
        start(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello"));
        List<Map<String, Object>> items = (List<Map<String, Object>>) call("ExpoSharing", "getSharedPayloads");
        // A text share becomes one payload with the text as its value, share type Text and the
        // intent's MIME type.
        assertEquals(List.of(Map.of("value", "hello", "shareType", "Text", "mimeType", "text/plain")), items);
    }

    @Test
    public void readsTwoSharedFiles() throws Exception {
        File a = folder.newFile("a.png");
        File b = folder.newFile("b.txt");
        Files.write(b.toPath(), new byte[] {1, 2, 3});
        ArrayList<Uri> uris = new ArrayList<>(List.of(Uri.fromFile(a), Uri.fromFile(b)));
        start(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
        List<Map<String, Object>> plain = (List<Map<String, Object>>) call("ExpoSharing", "getSharedPayloads");
        assertEquals(Uri.fromFile(a).toString(), plain.get(0).get("value"));
        assertEquals("Image", plain.get(1).get("shareType"));
        // The resolved call keeps the order of the items and adds each file's name and byte size,
        // here b.txt with 3.
        List<Map<String, Object>> resolved = (List<Map<String, Object>>) call("ExpoSharing", "getResolvedSharedPayloadsAsync");
        assertEquals(2, resolved.size());
        assertEquals("b.txt", resolved.get(1).get("originalName"));
        assertEquals(3L, resolved.get(1).get("contentSize"));
    }

    @Test
    public void resolvesASharedLinkToItsTypeSizeAndName() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/pdf")
                    .setHeader("Content-Disposition", "attachment; filename=\"q3.pdf\"").setBody("12345"));
            String link = server.url("/files/report.pdf").newBuilder().host("127.0.0.1").build().toString();
            start(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link));
            Map<String, Object> item = ((List<Map<String, Object>>) call("ExpoSharing", "getResolvedSharedPayloadsAsync")).get(0);
            assertEquals("Url", item.get("shareType"));
            assertEquals(link, item.get("contentUri"));
            // Resolving fetches the link. The response counts as File, the five-byte body gives
            // size 5, and the name q3.pdf comes from Content-Disposition, not from report.pdf in
            // the path.
            assertEquals("File", item.get("contentType"));
            assertEquals(5L, item.get("contentSize"));
            assertEquals("q3.pdf", item.get("originalName"));
        }
    }

    @Test
    public void aLinkWithoutSchemeStaysAUrlPayload() throws Exception {
        // Text without a scheme still gives a Url payload, and its value keeps the exact text as
        // it was shared.
        start(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "example.com"));
        Map<String, Object> item = ((List<Map<String, Object>>) call("ExpoSharing", "getResolvedSharedPayloadsAsync")).get(0);
        assertEquals("Url", item.get("shareType"));
        assertEquals("example.com", item.get("value"));
    }
}
