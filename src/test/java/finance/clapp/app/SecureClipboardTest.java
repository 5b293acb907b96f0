/*
 * Launches MainActivity with window focus before each test, drives SecureClipboard by name, and
 * reads the system clipboard directly. Main-looper time is advanced with idleFor, so scheduled
 * clears fire at known points. The tests cover the timeout, clearing at once, text the user copies
 * meanwhile, cancelling or flushing a pending clear, waiting for focus while in the background,
 * and a destroyed app context dropping the clear. A coroutine-based timestamp tolerance check is
 * covered as well.
 */
package finance.clapp.app;

import static finance.clapp.app.ExpoCalls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import expo.modules.kotlin.exception.InvalidArgsNumberException;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ClipboardTimestampResult;
import unnamed.CoroutineScope2;
import unnamed.TimestampWaitContinuationKt;

/** SecureClipboard, called through the host, on Android's ClipboardManager. */
@RunWith(RobolectricTestRunner.class)
public class SecureClipboardTest {
    private ClipboardManager clipboard;
    private ActivityController<MainActivity> activity;

    @Before
    public void launch() {
        // Focus is granted up front, because the clear waits for the window to have focus.
        activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private String text() {
        ClipData clip = clipboard.getPrimaryClip();
        // Returns null when there is no clip or the clip is empty. Otherwise it returns the first
        // item's text, and String.valueOf turns a null text into "null".
        return clip == null || clip.getItemCount() == 0 ? null : String.valueOf(clip.getItemAt(0).getText());
    }

    /**
     * Advances the main looper's fake clock and runs whatever was scheduled within that many
     * milliseconds.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void copiesAndClearsAfterTheTimeout() throws Exception {
        // A timeout of 1.5 s is 1500 ms. At 1400 ms the text is still there, and after 200 ms more
        // (1600 in all) it is gone.
        assertEquals(true, call("SecureClipboard", "setStringAsync", "secret", Map.of("timeout", 1.5)));
        wait(1400);
        assertEquals("secret", text());
        wait(200);
        assertNull(text());
    }

    @Test
    public void emptyOptionsClearAtOnceAndMissingOptionsAreRejected() throws Exception {
        // An empty options map gives a clear with no delay, which runs as soon as the looper is
        // drained.
        call("SecureClipboard", "setStringAsync", "now", Map.of());
        assertEquals("now", text());
        wait(0);
        assertNull(text());
        try {
            // Leaving out the options argument fails the host's argument-count check before
            // anything is copied, so the clipboard stays empty.
            call("SecureClipboard", "setStringAsync", "no options");
            throw new AssertionError("a missing options argument must be rejected");
        } catch (InvalidArgsNumberException expected) {
            assertNull(text());
        }
    }

    @Test
    public void textCopiedByTheUserInTheMeantimeStays() throws Exception {
        call("SecureClipboard", "setStringAsync", "secret", Map.of("timeout", 1));
        // The user's copy replaces the secret, so when the timer fires the clipboard no longer
        // holds it and "mine" stays.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "mine"));
        wait(1000);
        assertEquals("mine", text());
    }

    @Test
    public void cancelKeepsTheTextAndClearPendingClearsAtOnce() throws Exception {
        call("SecureClipboard", "setStringAsync", "kept", Map.of("timeout", 1));
        // Cancelling drops the scheduled clear, and the text is still there two seconds later.
        call("SecureClipboard", "cancelPendingAsync");
        wait(2000);
        assertEquals("kept", text());
        call("SecureClipboard", "setStringAsync", "gone", Map.of("timeout", 60));
        // clearPendingAsync empties the clipboard straight away instead of waiting out the 60 s
        // timeout.
        call("SecureClipboard", "clearPendingAsync");
        assertNull(text());
    }

    @Test
    public void waitsForFocusAndRechecksWhenTheAppComesBack() throws Exception {
        call("SecureClipboard", "setStringAsync", "secret", Map.of("timeout", 1));
        // The app loses focus and goes to the background before the 1 s timer fires. The 1000 ms
        // to the timer plus 31000 ms outlasts the 30 s wait for focus.
        activity.windowFocusChanged(false).pause().stop();
        wait(1000 + 31000);
        // The focus wait gave up after 30 s; the text stays until the app is in front again.
        assertEquals("secret", text());
        // The foreground re-check waits for focus again and retries every 500 ms.
        activity.restart().resume();
        assertEquals("secret", text());
        // Once focus returns, the retry within the next 500 ms clears the text.
        activity.windowFocusChanged(true);
        wait(500);
        assertNull(text());
    }

    @Test
    public void destroyDropsThePendingClear() throws Exception {
        // Destroying the app context drops the scheduled clear, so the secret is still there after
        // two seconds.
        call("SecureClipboard", "setStringAsync", "secret", Map.of("timeout", 1));
        ((MainApplication) RuntimeEnvironment.getApplication()).expoAppContext.onDestroy();
        wait(2000);
        assertEquals("secret", text());
    }

    @Test
    public void timestampWaitReturnsTheClipboardTextOnlyWithinTheTolerance() throws Exception {
        call("SecureClipboard", "setStringAsync", "secret", Map.of("timeout", 60));
        Method setTimestamp = ClipDescription.class.getMethod("setTimestamp", long.class);
        // setTimestamp is called by reflection to backdate the clip description. One second old is
        // within the 5 s tolerance; ten seconds old is not.
        setTimestamp.invoke(clipboard.getPrimaryClipDescription(), System.currentTimeMillis() - 1000);
        assertEquals("secret", timestampWait(5f).getContent());
        setTimestamp.invoke(clipboard.getPrimaryClipDescription(), System.currentTimeMillis() - 10000);
        assertNull(timestampWait(5f));
    }

    /**
     * Runs the suspend function returned by timestampWait to completion on the calling thread. The
     * function is cast to Function2 and invoked with a scope bound to the application and with
     * runBlocking's continuation. The result is null when the clip falls outside the tolerance.
     */
    private static ClipboardTimestampResult timestampWait(float tolerance) throws InterruptedException {
        CoroutineScope2 scope = new CoroutineScope2(RuntimeEnvironment.getApplication(), EmptyCoroutineContext.INSTANCE);
        Function2 block = (Function2) TimestampWaitContinuationKt.timestampWait(tolerance);
        return (ClipboardTimestampResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> block.invoke(scope, c));
    }
}
