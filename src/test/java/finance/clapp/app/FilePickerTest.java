/*
 * Starts MainActivity before each test, then calls pickFileAsync through the FileSystem module
 * with a Promise that records how the call ends. The pick helper drains the main looper and
 * returns the intent the activity started. The answer helper feeds a result back and drains the
 * looper again, so the promise has settled before the assertions run. The tests cover a single
 * file with a persisted read grant, a cancel, and a multiple selection.
 */
package finance.clapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import expo.modules.filesystem.FileSystemPath;
import expo.modules.kotlin.Promise;
import expo.modules.kotlin.exception.CodedException;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The file system module's pickFileAsync, through the app's picker contract, from the started app. */
@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {
    private MainActivity activity;
    /**
     * Slot 0 holds the resolved value and slot 1 the rejection; whichever slot the path does not
     * fill stays null.
     */
    private final Object[] outcome = new Object[2];

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Calls pickFileAsync and returns the picker intent the activity started. */
    private Intent pick(Map<String, Object> options) {
        // The options map is the only argument, and the anonymous Promise stores the outcome
        // instead of throwing.
        ExpoCalls.module("FileSystem").call("pickFileAsync", List.of(options), new Promise() {
            @Override
            public void resolve(Object value) {
                outcome[0] = value;
            }

            @Override
            public void reject(CodedException exception) {
                outcome[1] = exception;
            }
        });
        // Draining the main looper lets any posted work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        return started.intent;
    }

    /**
     * Delivers the picker result to the activity as if the system had returned it, then drains the
     * looper so the promise callback runs before the assertions.
     */
    private void answer(Intent picker, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(picker, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksOneFile() {
        Intent picker = pick(Map.of("mimeTypes", List.of("text/plain")));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // The single MIME type in the options becomes the picker intent's type.
        assertEquals("text/plain", picker.getType());
        Uri doc = Uri.parse("content://docs/document/1");
        answer(picker, Activity.RESULT_OK, new Intent().setData(doc).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        assertEquals(doc, ((FileSystemPath) outcome[0]).getUri());
        // The result carries the read-grant flag, and the picked document must then appear in the
        // content resolver's persisted URI permissions.
        assertEquals(doc, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    @Test
    public void cancellingRejects() {
        answer(pick(Map.of()), Activity.RESULT_CANCELED, null);
        assertNull(outcome[0]);
        // A cancelled picker rejects with code ERR_PICK and never resolves.
        assertEquals("ERR_PICK", ((CodedException) outcome[1]).getCode());
    }

    @Test
    public void picksSeveralFilesSkippingItemsWithoutUri() {
        Intent picker = pick(Map.of("multipleFiles", true));
        assertEquals("*/*", picker.getType());
        Uri a = Uri.parse("content://docs/document/a");
        Uri b = Uri.parse("content://docs/document/b");
        ClipData clip = ClipData.newRawUri("files", a);
        // A text-only clip item has no URI and is skipped, so three items yield two files and b
        // ends up at index 1.
        clip.addItem(new ClipData.Item("not a file"));
        clip.addItem(new ClipData.Item(b));
        Intent data = new Intent();
        data.setClipData(clip);
        answer(picker, Activity.RESULT_OK, data);
        List<?> files = (List<?>) outcome[0];
        assertEquals(2, files.size());
        assertEquals(b, ((FileSystemPath) files.get(1)).getUri());
    }
}
