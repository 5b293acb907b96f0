/*
 * Robolectric tests of platform and AndroidX helpers: window bar appearance and animator targets,
 * bubble metadata conversion, saved state parcelling, popup, action-view and list callbacks, view
 * model store clearing, thread and executor provisioning and release, a trampoline executor,
 * priority ordering, storage holders with pooled SQLite statements, and display and range helpers.
 * Tests that need a real window start MainActivity through Robolectric, and the rest use the
 * application context. Each test builds and releases its own objects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import finance.clapp.app.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Android platform and AndroidX helpers: bars, bubbles, saved state, views, view models, threads, storage. */
@RunWith(RobolectricTestRunner.class)
public class PlatformHelpersTest {
    /**
     * Runs the activity through setup so it has a window whose bars and insets controller can be
     * read.
     */
    private static Activity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void systemBarsAreReadAndSetOnTheStartedActivitysWindow() {
        Activity activity = startApp();
        // Reads and writes go through the started activity's real window, so each setter can be
        // checked through its getter.
        AppearanceController bars = new AppearanceController(activity.getWindow(), null);
        bars.setStatusBarLight(true);
        assertTrue(bars.isStatusBarLight());
        assertFalse(bars.isNavigationBarLight());
        bars.setNavigationBarLight(true);
        bars.setStatusBarLight(false);
        assertTrue(bars.isNavigationBarLight());
        assertFalse(bars.isStatusBarLight());
        bars.setSwipeBehavior();
        // After setSwipeBehavior, the window's insets controller is expected to report behaviour
        // 2.
        assertEquals(2, activity.getWindow().getInsetsController().getSystemBarsBehavior());

        // Animated values go to their targets by kind.
        ValueAnimator colour = ValueAnimator.ofArgb(0xFF000000, 0xFF336699);
        // Kind 3 sends the animated int to the navigation bar colour. Setting the fraction to 1
        // delivers the end value synchronously, without running the animation.
        colour.addUpdateListener(new AnimatorUpdateHandler(new SystemBarController(activity.getWindow()), 3));
        colour.setCurrentFraction(1f);
        assertEquals(0xFF336699, activity.getWindow().getNavigationBarColor());
        TextView text = new TextView(activity);
        ValueAnimator scale = ValueAnimator.ofFloat(1f, 1.5f);
        // Kind 5 sends the animated float to both scale X and scale Y of the view.
        scale.addUpdateListener(new AnimatorUpdateHandler(text, 5));
        scale.setCurrentFraction(1f);
        assertEquals(1.5f, text.getScaleX(), 0f);
        assertEquals(1.5f, text.getScaleY(), 0f);
    }

    @Test
    public void bubbleMetadataBecomesAConfigAndBack() {
        Context context = RuntimeEnvironment.getApplication();
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification.BubbleMetadata metadata = new Notification.BubbleMetadata.Builder(intent, Icon.createWithResource(context, android.R.drawable.star_on))
                .setDesiredHeight(120).setAutoExpandBubble(true).setSuppressNotification(true).build();
        // With both auto-expand and suppress-notification set, the flags come to 3, and the height
        // is kept as given.
        BubbleConfig config = BubbleMetadataConverter.fromBubbleMetadata(metadata);
        assertEquals(3, config.flags);
        assertEquals(120, config.desiredHeight);
        Notification.BubbleMetadata back = BubbleMetadataConverter.toBubbleMetadata(config);
        // Converting back keeps the same PendingIntent instance, not a copy.
        assertSame(intent, back.getIntent());
        assertTrue(back.getAutoExpandBubble());
        assertTrue(back.isNotificationSuppressed());
        assertEquals(120, back.getDesiredHeight());
        // A height resource wins over the height; a bubble with no intent (a shortcut's) gives no config.
        config = BubbleMetadataConverter.fromBubbleMetadata(new Notification.BubbleMetadata.Builder(intent, Icon.createWithResource(context, android.R.drawable.star_on))
                .setDesiredHeight(120).setDesiredHeightResId(android.R.dimen.app_icon_size).build());
        // With a height resource set, the plain height reads 0, and with neither option set the
        // flags are 0.
        assertEquals(0, config.desiredHeight);
        assertEquals(android.R.dimen.app_icon_size, config.desiredHeightResId);
        assertEquals(0, config.flags);
        // A bubble built from a shortcut id carries no intent, so it gives null, just as a null
        // metadata does.
        assertNull(BubbleMetadataConverter.fromBubbleMetadata(new Notification.BubbleMetadata.Builder("shortcut").build()));
        assertNull(BubbleMetadataConverter.fromBubbleMetadata(null));
    }

    /**
     * A minimal subclass that exercises both constructors of BaseSavedState.
     */
    static final class State extends BaseSavedState {
        State(Parcelable superState) {
            super(superState);
        }

        State(Parcel parcel) {
            // The class loader is passed so the parent state can be read back from the parcel.
            super(parcel, State.class.getClassLoader());
        }
    }

    @Test
    public void savedStateKeepsItsParentStateThroughAParcel() {
        Bundle parent = new Bundle();
        parent.putString("k", "v");
        // Two cases: a real Bundle as parent, and the EMPTY_STATE marker.
        for (Parcelable superState : new Parcelable[] {parent, BaseSavedState.EMPTY_STATE}) {
            Parcel parcel = Parcel.obtain();
            new State(superState).writeToParcel(parcel, 0);
            // Rewinds the parcel so reading starts at the first written byte.
            parcel.setDataPosition(0);
            Parcelable read = new State(parcel).superState;
            // A Bundle comes back with its content, while EMPTY_STATE comes back as that same
            // singleton.
            if (superState == parent) assertEquals("v", ((Bundle) read).getString("k"));
            else assertSame(BaseSavedState.EMPTY_STATE, read);
            parcel.recycle();
        }
        // Passing EMPTY_STATE directly stores null, yet a parcel round trip gives EMPTY_STATE
        // again, as the loop above checks.
        assertNull(new State(BaseSavedState.EMPTY_STATE).superState);
        // A null parent is refused with IllegalArgumentException rather than being stored.
        assertThrows(IllegalArgumentException.class, () -> new State((Parcelable) null));
    }

    @Test
    public void viewsPopupsAndListsTellTheirParts() {
        Activity activity = startApp();
        // A touch scroll lets the popup grow over the keyboard's space, once.
        PopupWindow popup = new PopupWindow(new TextView(activity));
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        PopupScrollListener scrolls = new PopupScrollListener(new PopupController(popup, new View(activity)));
        // Scroll state 0 leaves the popup's input mode alone, and state 1 switches it to
        // NOT_NEEDED.
        scrolls.onScrollStateChanged(null, 0);
        assertEquals(PopupWindow.INPUT_METHOD_NEEDED, popup.getInputMethodMode());
        scrolls.onScrollStateChanged(null, 1);
        assertEquals(PopupWindow.INPUT_METHOD_NOT_NEEDED, popup.getInputMethodMode());

        List<String> calls = new ArrayList<>();
        class Search extends View implements android.view.CollapsibleActionView {
            Search() {
                super(activity);
            }

            @Override
            public void onActionViewExpanded() {
                calls.add("expanded");
            }

            @Override
            public void onActionViewCollapsed() {
                calls.add("collapsed");
            }
        }
        // The wrapper passes expand and collapse through to the view it holds as its one child. A
        // view that is not collapsible fails with a ClassCastException when it is wrapped.
        CollapsibleActionViewWrapper wrapper = new CollapsibleActionViewWrapper(new Search());
        wrapper.onActionViewExpanded();
        wrapper.onActionViewCollapsed();
        assertEquals(1, wrapper.getChildCount());
        assertThrows(ClassCastException.class, () -> new CollapsibleActionViewWrapper(new View(activity)));

        ViewCommandHelper commands = new ViewCommandHelper(new MapViewDelegate() {
            @Override public void onStart() { calls.add("start"); }
            @Override public void onStop() { calls.add("stop"); }
            @Override public void onReset() { calls.add("reset"); }
            @Override public void onFinish() { calls.add("finish"); }
        });
        // Each command calls the matching delegate callback, and the calls list checks their
        // order.
        commands.start();
        commands.stop();
        commands.reset();
        commands.finish();

        AsyncListDiffer differ = new AsyncListDiffer(null, null);
        // Listeners receive the previous and the current list.
        differ.listeners.add(new CallbackListChangeListener((previous, current) -> calls.add(previous + " -> " + current)));
        // The argument is the previous list, ["a"], while the differ's current list is still
        // empty, hence "[a] -> []".
        differ.dispatchCurrentListChanged(List.of("a"));
        // One shared list proves the order of every callback across the three helpers.
        assertEquals(List.of("expanded", "collapsed", "start", "stop", "reset", "finish", "[a] -> []"), calls);
    }

    @Test
    public void clearingTheStoreClearsEachViewModelThenEmptiesIt() {
        boolean[] cleared = new boolean[1];
        SurveyBaseViewModel model = new SurveyBaseViewModel() {
            @Override
            protected void onCleared() {
                cleared[0] = true;
            }
        };
        ViewModelStore store = new ViewModelStore();
        // The model is put straight into the store's map under a key, without a factory.
        store.viewModels.put("ticket", model);
        // clearAll is expected to call onCleared, cancel the model's viewModelScope, and then
        // empty the map.
        store.clearAll();
        assertTrue(cleared[0]);
        assertFalse(CoroutineScopeKt.isActive(ViewModelKt.getViewModelScope(model)));
        assertTrue(store.viewModels.isEmpty());
    }

    @Test
    public void threadsComeFromTheSettingsOrAreMadeAndReleasedWithTheClient() throws Exception {
        ClientResourceRegistry registry = new ClientResourceRegistry();
        // With no executor in the settings, kind 0 makes a new looper thread and returns a Handler
        // on it, already running.
        Handler handler = (Handler) new ThreadSupplier(new ThreadOptions(new ExecutorSettings(null), Process.THREAD_PRIORITY_BACKGROUND), registry, 0).invoke();
        Thread looper = handler.getLooper().getThread();
        assertTrue(looper.isAlive());
        // Kind 1 with no executor makes a new executor service instead.
        ExecutorService made = (ExecutorService) new ThreadSupplier(new ThreadOptions(new ExecutorSettings(null), 0), registry, 1).invoke();
        // Stripping the digits leaves an empty name, so the executor's threads are named by digits
        // alone.
        assertEquals("", made.submit(() -> Thread.currentThread().getName().replaceAll("\\d", "")).get());
        ExecutorService given = java.util.concurrent.Executors.newSingleThreadExecutor();
        // An executor given in the settings is returned as it is.
        assertSame(given, new ThreadSupplier(new ThreadOptions(new ExecutorSettings(given), 0), registry, 1).invoke());
        // Closing the registry ends the looper thread and shuts down the executor it made, but
        // leaves the given one running, so the test shuts that one itself.
        registry.close();
        looper.join(2000);
        assertFalse(looper.isAlive());
        assertTrue(made.isShutdown());
        assertFalse(given.isShutdown());
        given.shutdown();
    }

    @Test
    public void trampolinePoolRunsNestedTasksInlineAndRefusesWorkWhenClosed() throws Exception {
        TrampolineExecutorService pool = new TrampolineExecutorService();
        List<String> order = java.util.Collections.synchronizedList(new ArrayList<>());
        CompletableFuture<Thread> nested = new CompletableFuture<>();
        CompletableFuture<Thread> outer = new CompletableFuture<>();
        CompletableFuture<Void> third = new CompletableFuture<>();
        pool.execute(() -> {
            outer.complete(Thread.currentThread());
            pool.execute(() -> {
                order.add("nested");
                nested.complete(Thread.currentThread());
            });
            // The queue holds this task and the nested one: a third goes to the pool.
            pool.execute(() -> third.complete(null));
            order.add("outer");
        });
        // The nested task runs on the outer task's thread instead of being handed to another
        // worker.
        assertSame(outer.get(2, TimeUnit.SECONDS), nested.get(2, TimeUnit.SECONDS));
        third.get(2, TimeUnit.SECONDS);
        // "outer" comes first, so the nested task runs after the outer body returns, not at the
        // moment it is submitted.
        assertEquals(List.of("outer", "nested"), order);
        // After close the pool reports terminated and refuses any further task.
        pool.close();
        assertTrue(pool.isTerminated());
        assertThrows(RejectedExecutionException.class, () -> pool.execute(() -> { }));
    }

    /**
     * A job that does nothing and carries only its priority and its sequence.
     */
    static final class Job extends TaskJob {
        Job(int priority, int sequence) {
            super(priority, sequence);
        }

        @Override
        public void run() {
        }
    }

    @Test
    public void priorityTasksRunHighestFirstThenInSequence() {
        PriorityBlockingQueue<PriorityTask> queue = new PriorityBlockingQueue<>();
        // Pairs are {priority, sequence}. Priority 4, with sequence 2, comes out first, then the
        // two priority-2 jobs in sequence order 0 then 1, and priority 1, sequence 3, last.
        int[][] jobs = {{2, 1}, {4, 2}, {2, 0}, {1, 3}};
        for (int[] job : jobs) queue.add(new PriorityTask(new Job(job[0], job[1])));
        List<Integer> sequences = new ArrayList<>();
        while (!queue.isEmpty()) sequences.add(queue.poll().job.sequence);
        assertEquals(List.of(2, 0, 1, 3), sequences);
    }

    @Test
    public void storageHelpersShareAStatementAndMakeTheirStoreOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WrapperPrefsStoreHolder holder = new WrapperPrefsStoreHolder();
        // A second call hands back the same store, so the holder builds it only once.
        WrapperPrefsStore store = holder.getStore(context);
        assertSame(store, holder.getStore(context));
        assertEquals("wrapperPrefsDataStore.preferences_pb", store.dataStore.file.getName());

        // The table has one column of each type that the statement binds: text, integer, real and
        // blob.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "sessions.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE events (name TEXT, count INTEGER, weight REAL, data BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int from, int to) {
            }
        };
        // The SQL comes from getSessionFactory, and every statement acquired is compiled from it.
        ManagedSessionHolder statements = new ManagedSessionHolder(new SessionDatabase(helper)) {
            @Override
            public String getSessionFactory() {
                return "INSERT INTO events VALUES (?, ?, ?, ?)";
            }

            @Override
            public SessionDescriptor getSessionName() {
                return null;
            }
        };
        // Acquiring on the test's main thread throws, so the rest runs on a pool thread.
        assertThrows(IllegalStateException.class, statements::acquire);
        CompletableFuture.runAsync(() -> {
            CompiledStatement shared = statements.acquire();
            // While the first statement is held, a second acquire gets a different statement.
            CompiledStatement other = statements.acquire();
            assertNotSame(shared, other);
            statements.release(other);
            // A released extra statement is not handed out again.
            assertNotSame(other, statements.acquire());
            statements.release(shared);
            // The first statement, once released, is handed out again, so only that one is reused.
            assertSame(shared, statements.acquire());
            // Parameter indexes start at 1. bindDouble and bindBlob take the value before the
            // index.
            shared.bindString(1, "open");
            shared.bindLong(2, 3);
            shared.bindDouble(0.5, 3);
            shared.bindBlob(new byte[] {7}, 4);
            ((FrameworkStatement) shared).statement.executeInsert();
        }).get(5, TimeUnit.SECONDS);
        // Reading the row back checks that each bind reached its own column.
        android.database.Cursor row = helper.getReadableDatabase().rawQuery("SELECT name, count, weight, data FROM events", null);
        assertTrue(row.moveToFirst());
        assertEquals("open", row.getString(0));
        assertEquals(3, row.getLong(1));
        assertEquals(0.5, row.getDouble(2), 0);
        assertEquals(7, row.getBlob(3)[0]);
        row.close();
    }

    @Test
    public void displayScaleRangePathsAndTheRule() {
        DensityScale scale = DisplayUtils.createDensityScale(RuntimeEnvironment.getApplication());
        // With the test's default font scale, 14 sp converts to 14 dp.
        assertEquals(14f, scale.converter.convertSpToDp(14f), 0f);
        RangeIndex index = new RangeIndex();
        // Each level maps a start to a sorted map of ends and their labels.
        index.levels.put(1, new TreeMap<>(java.util.Map.of(2, "1-2", 3, "1-3")));
        index.levels.put(3, new TreeMap<>(java.util.Map.of(4, "3-4", 1, "3-1")));
        // Going from 1 to 4 takes the step to 3 rather than the one to 2, then the step from 3 to
        // 4.
        assertEquals(List.of("1-3", "3-4"), DisplayUtils.collectRange(index, 1, 4));
        // Going down from 3 to 1 uses the direct entry, equal ends give an empty list, and an end
        // that cannot be reached gives null.
        assertEquals(List.of("3-1"), DisplayUtils.collectRange(index, 3, 1));
        assertEquals(List.of(), DisplayUtils.collectRange(index, 2, 2));
        assertNull(DisplayUtils.collectRange(index, 1, 5));
        VisibilityRule rule = new VisibilityRule(true, true, java.util.Set.of(1));
        // With a set holding 1, the pair 4 and 2 is refused, and 1 and 4 is refused even though
        // its second value is larger, while 2 and 4 is allowed.
        assertFalse(DisplayUtils.isEnabledFor(rule, 4, 2));
        assertFalse(DisplayUtils.isEnabledFor(rule, 1, 4));
        assertTrue(DisplayUtils.isEnabledFor(rule, 2, 4));
    }
}
