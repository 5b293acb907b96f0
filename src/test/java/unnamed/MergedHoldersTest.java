/*
 * Tests features reached through the merged holders under Robolectric: SDR-only dynamic range
 * support, the future for a video capture's stream update on a SessionConfig builder,
 * RecyclerAccessibilityDelegate's routing of item accessibility calls, and a Dispatcher that
 * builds an SQLite open helper. Each test builds its own objects from the shared application
 * context.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.SessionConfig;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The features that run through the merged holders (h, i): camera ranges, a video capture's stream
 * update, item accessibility, the open helper.
 */
@RunWith(RobolectricTestRunner.class)
public class MergedHoldersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sdrOnlySupportAnswersForSdrAndRefusesOtherRanges() {
        // The companion's INSTANCE holds the support object in value; it lists only SDR, has no
        // profiles, and rejects any other range with IllegalArgumentException.
        SdrDynamicRangeSupport support = (SdrDynamicRangeSupport) SdrDynamicRangeSupport.Companion.getINSTANCE().value;
        assertEquals(Collections.singleton(DynamicRange.SDR), support.getSupportedDynamicRanges());
        assertEquals(Collections.singleton(DynamicRange.SDR), support.getSupportedDynamicRangesFor(DynamicRange.SDR));
        assertNull(support.getDynamicRangeProfiles());
        assertThrows(IllegalArgumentException.class, () -> support.getSupportedDynamicRangesFor(DynamicRange.HLG_10_BIT));
    }

    @Test
    public void aStreamUpdateCompletesOnItsFirstCaptureOrLeavesTheSessionWhenCancelled() throws Exception {
        SessionConfig.Builder builder = new SessionConfig.Builder();
        // resolveFuture is expected to tag the builder with the stream-update key and add one
        // repeating capture callback.
        Future<Object> update = CameraSupport.resolveFuture(new MultiCallbackAdapter((VideoCaptureHost) null, builder));
        assertTrue(builder.tags.containsKey("androidx.camera.video.VideoCapture.streamUpdate"));
        CameraCaptureCallback callback = builder.repeatingCallbacks.get(0);
        // The first capture start completes the future with null and takes the callback off the
        // builder.
        callback.onCaptureStarted(1);
        assertTrue(update.isDone());
        assertNull(update.get());
        assertTrue(builder.repeatingCallbacks.isEmpty());

        // Cancelling (on the main thread) takes the callback out; a later capture completes nothing.
        SessionConfig.Builder other = new SessionConfig.Builder();
        Future<Object> cancelled = CameraSupport.resolveFuture(new MultiCallbackAdapter((VideoCaptureHost) null, other));
        CameraCaptureCallback otherCallback = other.repeatingCallbacks.get(0);
        // Cancelling takes the callback off the builder; calling the kept reference afterwards
        // checks that it can't complete the cancelled future.
        cancelled.cancel(false);
        assertTrue(other.repeatingCallbacks.isEmpty());
        otherCallback.onCaptureStarted(2);
        assertTrue(cancelled.isCancelled());
    }

    /** Records the calls that reach it, in order, into a shared list. */
    static final class RecordingDelegate extends AccessibilityDelegateBase {
        /**
         * One list shared with the layout manager, so all calls land in a single order.
         */
        final List<String> calls;
        /**
         * Returned from every action call, so a test can make the delegate decline.
         */
        final boolean handles;

        RecordingDelegate(List<String> calls, boolean handles) {
            this.calls = calls;
            this.handles = handles;
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View view, NodeInfoCompat info) {
            calls.add("delegate");
        }

        @Override
        public boolean performAccessibilityAction(View view, int action, Bundle args) {
            calls.add("action " + action);
            return handles;
        }
    }

    @Test
    public void itemCallsGoToTheViewsDelegateAfterTheLayoutManager() {
        List<String> calls = new ArrayList<>();
        RecyclerView recyclerView = new RecyclerView(context);
        RecyclerAccessibilityDelegate itemDelegate = new RecyclerAccessibilityDelegate(new RecyclerHolder(recyclerView));
        View item = new View(context);
        View other = new View(context);
        // The item gets a recording delegate that declines actions; other has no entry in the map.
        itemDelegate.delegates.put(item, new RecordingDelegate(calls, false));

        // Without a layout manager the base delegate fills the node, and no item delegate runs.
        itemDelegate.onInitializeAccessibilityNodeInfo(item, new NodeInfoCompat(AccessibilityNodeInfo.obtain()));
        assertTrue(calls.isEmpty());

        // From here the layout manager records its call and is expected to run before the view's
        // own delegate.
        recyclerView.setLayoutManager(new RecyclerView.LayoutManager() {
            @Override
            public void onInitializeAccessibilityNodeInfoForItem(View host, NodeInfoCompat info) {
                calls.add("layout manager");
            }
        });
        itemDelegate.onInitializeAccessibilityNodeInfo(item, new NodeInfoCompat(AccessibilityNodeInfo.obtain()));
        assertEquals(List.of("layout manager", "delegate"), calls);

        // A view without a delegate of its own goes to the framework's delegate after the layout manager.
        itemDelegate.onInitializeAccessibilityNodeInfo(other, new NodeInfoCompat(AccessibilityNodeInfo.obtain()));
        assertEquals(List.of("layout manager", "delegate", "layout manager"), calls);

        // The view's delegate decides the action; when it declines, nothing else is asked.
        assertFalse(itemDelegate.performAccessibilityAction(item, 16, null));
        assertEquals("action 16", calls.get(calls.size() - 1));
        // A view without a delegate of its own gets a null node provider.
        assertNull(itemDelegate.getAccessibilityNodeProvider(other));
    }

    @Test
    public void theDispatcherOpensTheDatabaseTheHolderNames() {
        List<Integer> created = new ArrayList<>();
        // The callback is built with version 1; onCreate makes the events table and records the
        // version the database has while it runs.
        OpenHelperCallback callback = new OpenHelperCallback(1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY)");
                created.add(db.getVersion());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // The holder names the database holder-test.db and passes the callback the helper uses
        // when opening it.
        OpenHelper helper = new Dispatcher(0).create(new TaggedHolder(context, "holder-test.db", callback, 0));
        SQLiteDatabase db = helper.getWritableDatabase();
        // The events table shows in sqlite_master only if onCreate ran on this database.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE name = 'events'", null)) {
            assertTrue(c.moveToFirst());
        }
        assertEquals(1, created.size());
        // onCreate ran once, and a second getWritableDatabase returns the same open database.
        assertSame(db, helper.getWritableDatabase());
    }
}
