/*
 * Runs React Native native modules under Robolectric, where time moves only by idling the main
 * looper. View events go through a shared EventDispatcherImpl whose emitter records each event
 * name with its payload map in received; the drawer test checks that list in order. The tests
 * cover a drawer layout's drag callback, keyboard and inset animation callbacks, and timers fired
 * on paused Choreographer frames. They also cover a coroutine frame clock, scroll-driven
 * visibility of virtual views, native-library load recovery after the app moves, and a custom tabs
 * connection. The rest check auth listener events, Intl locale resolution, OpenSSL provider
 * lookup, image format sniffing and sign-in account mapping.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.os.Binder
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.graphics.Insets
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableArray
import com.facebook.react.modules.core.JavaTimerManager
import com.facebook.react.modules.core.ReactChoreographer
import com.facebook.react.uimanager.events.EventDispatcherImpl
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.firebase.auth.FirebaseAuth
import com.swmansion.rnscreens.ScreenStackFragment
import io.invertase.firebase.auth.NativeRNFBTurboAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.ByteArrayInputStream
import java.io.File
import java.security.Provider
import java.security.Security
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/** React Native packages (b): drawer, insets animation, timers, visibility, loading, browser, auth, Intl, images. */
@RunWith(RobolectricTestRunner::class)
class ReactNativePackagesBTest {
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val received = mutableListOf<String>()
    private val dispatcher = EventDispatcherImpl().apply {
        // Each emitted event is kept as its name and its payload turned into a map.
        registerEventEmitter(2) { _, name, data -> received += "$name ${data?.toHashMap()}" }
    }

    /**
     * With the default of 0, only tasks that are already due run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Single pointer at height 100 with a down time of 0; the caller picks the action, x and event
     * time.
     */
    private fun touch(view: View, action: Int, x: Float, time: Long) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 100f, 0))

    @Test fun drawerOpensFromItsEdgeAndSendsItsEvents() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val drawers = DrawerLayoutView(activity)
        // The content fills the layout; the drawers added next on the left and right are 200 px
        // wide.
        drawers.addView(View(activity), DrawerLayoutParams(-1, -1, Gravity.NO_GRAVITY))
        val left = View(activity).also { drawers.addView(it, DrawerLayoutParams(200, -1, Gravity.LEFT)) }
        val right = View(activity).also { drawers.addView(it, DrawerLayoutParams(200, -1, Gravity.RIGHT)) }
        // The listener turns drawer state changes into the events recorded in received.
        drawers.addDrawerListener(ViewEventDispatcher(drawers, dispatcher))
        activity.setContentView(drawers)
        idle()
        val callback = DrawerDragCallback(drawers, Gravity.LEFT)
        // The left drawer's left edge is held between -200 (closed) and 0 (open), so -500 becomes
        // -200 and 50 becomes 0.
        assertEquals(-200, callback.clampHorizontal(left, -500))
        assertEquals(0, callback.clampHorizontal(left, 50))
        // A callback for the left edge won't capture the right drawer.
        assertFalse(callback.tryCaptureView(right, 0))
        // An edge touch peeks the drawer after 160 ms; dragging on captures it, a fling opens it.
        touch(drawers, MotionEvent.ACTION_DOWN, 2f, 0)
        idle(200)
        // After the peek the drawer shows edgeSize pixels of itself, so its left edge sits at
        // edgeSize - 200.
        assertEquals(drawers.leftDragger.edgeSize - 200, left.left)
        touch(drawers, MotionEvent.ACTION_MOVE, 60f, 250)
        touch(drawers, MotionEvent.ACTION_MOVE, 120f, 260)
        touch(drawers, MotionEvent.ACTION_UP, 140f, 270)
        assertEquals(0, left.left)
        assertEquals(1f, (left.layoutParams as DrawerLayoutParams).onScreen)
        // While a drawer is open, the content is hidden from accessibility.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, drawers.getChildAt(0).importantForAccessibility)
        // Six events in order: four state changes, the open event, then a last state change; the
        // numbers reach the map as doubles.
        assertEquals(listOf("topDrawerStateChanged {drawerState=2.0}", "topDrawerStateChanged {drawerState=0.0}",
            "topDrawerStateChanged {drawerState=1.0}", "topDrawerStateChanged {drawerState=2.0}",
            "topDrawerOpen {}", "topDrawerStateChanged {drawerState=0.0}"), received)
        // A locked drawer is neither captured nor opened from its edge.
        drawers.setDrawerLockMode(1, Gravity.RIGHT)
        assertFalse(DrawerDragCallback(drawers, Gravity.RIGHT).tryCaptureView(right, 0))
        // A down near the right side and a drag inward leave the right drag helper's dragState at
        // 0.
        touch(drawers, MotionEvent.ACTION_DOWN, 318f, 300)
        touch(drawers, MotionEvent.ACTION_MOVE, 200f, 310)
        assertEquals(0, drawers.rightDragger.dragState)
    }

    @Test fun drawerContentTakesTaps() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val drawers = DrawerLayoutView(activity)
        var clicks = 0
        drawers.addView(View(activity).apply { setOnClickListener { clicks++ } }, DrawerLayoutParams(-1, -1, Gravity.NO_GRAVITY))
        drawers.addView(View(activity), DrawerLayoutParams(200, -1, Gravity.LEFT))
        activity.setContentView(drawers)
        idle()
        // A tap away from both edges, with no drawer open, reaches the content.
        touch(drawers, MotionEvent.ACTION_DOWN, 160f, 0)
        touch(drawers, MotionEvent.ACTION_UP, 160f, 50)
        // The view posts its click on release, so this idle runs it before the count is read.
        idle()
        assertEquals(1, clicks)
    }

    private fun animation(type: Int, fraction: Float = 0f) =
        InsetsAnimation(WindowInsetsAnimation(type, null, 100).apply { this.fraction = fraction })

    private fun insets(type: Int, bottom: Int) =
        InsetsState(WindowInsets.Builder().setInsets(type, android.graphics.Insets.of(0, 0, 0, bottom)).build())

    @Test fun sheetFollowsTheKeyboardWhileItAnimates() {
        val sheet = SheetContainer(app).apply { setFooter(SheetFooter(app)) }
        val observer = SheetInsetsObserver(ScreenStackFragment(sheet))
        val ime = animation(WindowInsets.Type.ime())
        observer.callback.onPrepare(ime)
        // Only the keyboard animation counts; the status-bar one doesn't raise the running count.
        observer.callback.onPrepare(animation(WindowInsets.Type.statusBars()))
        val coordinator = sheet.`getSheetAnimationCoordinator$react_native_screens_release`()
        assertEquals(1, coordinator.runningAnimations)
        assertTrue(coordinator.keyboardAnimating && sheet.footer.animating)
        observer.callback.onProgress(insets(WindowInsets.Type.ime(), 300), listOf(ime))
        // A 300 px keyboard inset lifts the sheet by 300.
        assertEquals(-300f, sheet.translationY)
        observer.callback.onEnd(ime)
        observer.callback.onEnd(ime)
        // Two ends for one start leave the count at 0, not below it.
        assertEquals(0, coordinator.runningAnimations)
        assertFalse(sheet.footer.animating)
    }

    @Test fun insetBindingsFollowTheSidesThatMove() {
        val registry = InsetsAnimationRegistry()
        // The target holds a bottom inset of 48 px.
        val target = InsetsTarget(Insets.of(0, 0, 0, 48)).also { registry.targets.add(it) }
        val view = View(app).apply { visibility = View.INVISIBLE }
        val bottom = InsetsBinding(8, AnimatedView(ViewRef(view))).also { target.bindings.add(it) }
        // The second binding has no view behind it.
        val top = InsetsBinding(2, AnimatedView(null)).also { target.bindings.add(it) }
        val bars = animation(WindowInsets.Type.navigationBars(), 0.5f)
        registry.callback.onPrepare(bars)
        // The animation runs the bottom inset from 0 to 48.
        registry.callback.onStart(bars, InsetsBounds(Insets.of(0, 0, 0, 0), Insets.of(0, 0, 0, 48)))
        val state = InsetsState(WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), android.graphics.Insets.of(0, 0, 0, 24))
            .setInsets(WindowInsets.Type.tappableElement(), android.graphics.Insets.of(0, 0, 0, 36)).build())
        registry.callback.onProgress(state, listOf(bars))
        // Progress makes the invisible bound view visible.
        assertEquals(View.VISIBLE, view.visibility)
        // The bottom binding, whose side moves, follows the animation's fraction of 0.5, while the
        // top one sits at 1.
        assertEquals(0.5f, bottom.scale)
        assertEquals(0.5f, bottom.fraction)
        assertEquals(1f, top.fraction)
        registry.callback.onEnd(bars)
        assertEquals(0, target.runningAnimations)
        // On end the running count drops to 0 and the bottom binding is set to its final 1.
        assertEquals(1f, bottom.scale)
        assertEquals(1f, bottom.fraction)
    }

    @Test fun dueTimersRunOnTheNextFrameAndRepeatingOnesComeBack() {
        // Frames 16 ms apart, each when the clock reaches it.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val calls = mutableListOf<List<Any>>()
        // The callback gets the ids of each batch of due timers; passed through WritableArray,
        // they come back as doubles.
        val timers = JavaTimerManager({ ids: WritableArray -> calls += ids.toArrayList() }, ReactChoreographer.getInstance())
        // Timer 1 fires once after 100 ms; timer 2 repeats every 40 ms.
        timers.createTimer(1, 100, false)
        timers.createTimer(2, 40, true)
        // Resuming the host starts the frame callbacks.
        timers.onHostResume()
        idle(70)
        // By 70 ms only timer 2's first run, at 40 ms, is due, and it comes in one batch.
        assertEquals(listOf(listOf<Any>(2.0)), calls)
        idle(80)
        // By 150 ms timer 1 has fired once and timer 2 at least twice.
        assertEquals(1, calls.flatten().count { it == 1.0 })
        assertTrue(calls.flatten().count { it == 2.0 } >= 2)
        // The one-shot timer is gone from the id map, leaving only the repeating one queued.
        assertNull(timers.timerIdsToTimers.get(1))
        assertEquals(1, timers.timers.size)
        // Paused, the callback stops posting itself.
        timers.isPaused.set(true)
        idle(40)
    }

    @Test fun frameClockResumesWithTheFrameOrItsError() {
        val clock = UiFrameClock(Choreographer.getInstance())
        val results = mutableListOf<Result<Long>>()
        val start = SystemClock.uptimeMillis()
        // The first wait turns frame nanoseconds into milliseconds; the second throws inside the
        // frame callback.
        suspend { clock.withFrameNanos { it / 1_000_000 } }.startCoroutine(Continuation(EmptyCoroutineContext) { results += it })
        suspend { clock.withFrameNanos<Long> { error("frame") } }.startCoroutine(Continuation(EmptyCoroutineContext) { results += it })
        // Nothing resumes before a frame arrives.
        assertTrue(results.isEmpty())
        idle(20)
        // The frame time is on the uptime base and is at least the start time.
        assertTrue(results[0].getOrThrow() >= start)
        // An exception in the callback resumes the caller with that failure.
        assertEquals("frame", results[1].exceptionOrNull()?.message)
    }

    private class Item(val id: String, val rect: android.graphics.Rect) : VirtualView {
        /**
         * Each applied state in order, so the tests can read the last one.
         */
        val states = mutableListOf<VisibilityState>()
        override fun getVirtualViewID() = id
        override fun getContainerRelativeRect() = rect
        override fun applyVisibility(state: VisibilityState, rect: android.graphics.Rect) { states += state }
    }

    @Test fun virtualViewsTurnVisiblePrerenderedOrHiddenAsTheContainerScrolls() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val scroll = ScrollView(activity)
        // Content 2000 px tall in a 100 px viewport, so the container can scroll.
        scroll.addView(View(activity).apply { minimumHeight = 2000 }, FrameLayout.LayoutParams(100, 2000))
        activity.setContentView(scroll, FrameLayout.LayoutParams(100, 100))
        idle()
        val tracker = FrameVisibilityTracker(scroll)
        val near = Item("near", android.graphics.Rect(0, 10, 100, 40))
        val below = Item("below", android.graphics.Rect(0, 120, 100, 140))
        val far = Item("far", android.graphics.Rect(0, 400, 100, 440))
        listOf(near, below, far).forEach(tracker::addView)
        // At scroll 0 the viewport covers 0–100: near lies inside it, below lies just past it, and
        // far lies well beyond.
        assertEquals(listOf(VisibilityState.Visible), near.states)
        assertEquals(listOf(VisibilityState.Prerender), below.states)
        assertEquals(listOf(VisibilityState.Hidden), far.states)
        scroll.scrollTo(0, 330)
        // Scrolled to 330, the viewport covers 330–430; after a frame, near is out and far is
        // inside.
        idle(20)
        assertEquals(VisibilityState.Hidden, near.states.last())
        assertEquals(VisibilityState.Visible, far.states.last())
        tracker.removeView(far)
        // Removal drops far and leaves near and below tracked.
        assertEquals(2, tracker.views.size)
    }

    @Test fun nativeLoadingRecoversAfterTheAppMoved() {
        val dir = File(app.cacheDir, "apks").apply { mkdirs() }
        // Two empty package files: the old path and the new one.
        val old = File(dir, "base-1.apk").apply { writeText("") }
        val moved = File(dir, "base-2.apk").apply { writeText("") }
        val info = app.applicationInfo
        info.sourceDir = old.path
        val recovery = AppMoveRecovery(app, 0)
        // Built from the first instance's source set, so its snapshot is taken before the move.
        val other = AppMoveRecovery(app, recovery.soSourceSet)
        val steps = arrayOf<RecoveryStep>(DataAppMoveStep(old.path))
        // With the source dir unchanged, there is nothing to recover.
        assertFalse(recovery.recover(UnsatisfiedLinkError(), steps))
        info.sourceDir = moved.path
        assertTrue(recovery.recover(UnsatisfiedLinkError(), steps))
        // After the move, recovery succeeds and the step points at the new path.
        assertEquals(moved.path, (steps[0] as DataAppMoveStep).apkPath)
        // The other one's snapshot predates the move: another thread did the work.
        assertTrue(other.recover(UnsatisfiedLinkError(), steps))
    }

    @Test fun customTabsSessionReachesTheQueuedCallbacks() {
        val component = ComponentName("com.android.chrome", "org.chromium.chrome.browser.customtabs.CustomTabsConnectionService")
        // Binding to this component returns the given binder, so the service connection completes.
        shadowOf(app).setComponentNameAndServiceForBindService(component, Binder())
        val connection = CustomTabsConnection(ReactApplicationContext(app))
        val sessions = mutableListOf<Any?>()
        // A callback queued before binding receives the session once it exists.
        connection.primaryHolder.queue.add { sessions += it }
        connection.bindToPackage("com.android.chrome")
        idle()
        assertEquals(component, (sessions.single() as CustomTabsSession).componentName)
        // The session went out once, with the bound component, and the queue was drained.
        assertTrue(connection.primaryHolder.queue.isEmpty())
        connection.reset()
        // Reset unbinds the service and forgets the package.
        assertTrue(shadowOf(app).unboundServiceConnections.contains(connection))
        assertNull(connection.boundPackage)
    }

    @Test fun authListenersHearOfSignInAndSignOut() {
        val context = ReactApplicationContext(app)
        val auth = NativeRNFBTurboAuth(context)
        auth.addAuthStateListener("[DEFAULT]")
        auth.addIdTokenListener("[DEFAULT]")
        FirebaseAuth.getInstance().signInAnonymously()
        val uid = FirebaseAuth.getInstance().currentUser.uid
        FirebaseAuth.getInstance().signOut()
        // Each listener fires on being added (no user), on sign-in (the uid) and on sign-out (no
        // user again), with the state event before the token event each time.
        assertEquals(listOf("auth_state_changed" to null, "auth_id_token_changed" to null, "auth_state_changed" to uid,
            "auth_id_token_changed" to uid, "auth_state_changed" to null, "auth_id_token_changed" to null),
            context.emittedDeviceEvents.map { it.first to (it.second as com.facebook.react.bridge.ReadableMap).toHashMap()["uid"] })
    }

    @Test fun localesResolveByLookupOrBestFitWithTheirExtensions() {
        val lookup = LocaleResolver.resolveLocales(listOf("xx-YY", "de-AT-u-nu-thai"),
            hashMapOf<Any, Any>("localeMatcher" to "lookup", "nu" to OptionHelper.UNDEFINED), listOf("nu"))
        assertEquals("de-AT-u-nu-thai", lookup["locale"].toString())
        assertEquals("thai", lookup["nu"])
        val overridden = LocaleResolver.resolveLocales(listOf("de-AT-u-nu-thai"),
            hashMapOf<Any, Any>("localeMatcher" to "lookup", "nu" to "ARAB"), listOf("nu"))
        // An explicit option that differs from the extension wins, is lowercased, and removes the
        // extension from the locale.
        assertEquals("arab", overridden["nu"])
        assertEquals("de-AT", overridden["locale"].toString())
        val fallback = LocaleResolver.resolveLocales(listOf("zz"), hashMapOf<Any, Any>("localeMatcher" to "lookup"), listOf("nu"))
        // Nothing matches the requested tag, so the default format locale is used.
        assertEquals(android.icu.util.ULocale.getDefault(android.icu.util.ULocale.Category.FORMAT).toLanguageTag(), fallback["locale"].toString())
        val bestFit = LocaleResolver.resolveLocales(listOf("fr-CA-u-hc-h23"), hashMapOf<Any, Any>("localeMatcher" to "best fit"), listOf("hc"))
        // Best fit keeps the hc extension that was asked for.
        assertEquals("fr-CA-u-hc-h23", bestFit["locale"].toString())
    }

    @Test fun theFirstInstalledOpenSslProviderIsPicked() {
        // Robolectric installs Conscrypt; AndroidOpenSSL comes before it in the search order.
        assertEquals("Conscrypt", LocaleResolver.findOpenSslProvider()?.name)
        // Security providers are process-wide, so the finally removes the added one for later
        // tests.
        Security.addProvider(object : Provider("AndroidOpenSSL", "1", "test") {})
        try {
            assertEquals("AndroidOpenSSL", LocaleResolver.findOpenSslProvider()?.name)
        } finally {
            Security.removeProvider("AndroidOpenSSL")
        }
    }

    private fun format(vararg bytes: Int) = ImageSniffer.detectFormat(ByteArrayInputStream(ByteArray(bytes.size) { bytes[it].toByte() })).name

    /**
     * ISO-8859-1 maps each char to one byte, so the escapes give exact byte values.
     */
    private fun format(text: String) = ImageSniffer.detectFormat(ByteArrayInputStream(text.toByteArray(Charsets.ISO_8859_1))).name

    @Test fun imageFormatsAreToldFromTheirFirstBytes() {
        assertEquals("WEBP_LOSSY", format("RIFF\u0000\u0000\u0000\u0000WEBPVP8 \u0000\u0000\u0000\u0000"))
        assertEquals("WEBP_LOSSLESS", format("RIFF\u0000\u0000\u0000\u0000WEBPVP8L\u0000\u0000\u0000\u0000"))
        assertEquals("WEBP_ANIMATED", format("RIFF\u0000\u0000\u0000\u0000WEBPVP8X\u0000\u0000\u0000\u0000\u0012"))
        // The four WebP forms differ in the chunk tag and, for VP8X, in the byte after the header.
        assertEquals("WEBP_EXTENDED_WITH_ALPHA", format("RIFF\u0000\u0000\u0000\u0000WEBPVP8X\u0000\u0000\u0000\u0000\u0010"))
        assertEquals("JPEG", format(0xFF, 0xD8, 0xFF, 0xE0))
        assertEquals("PNG", format(0x89, 'P'.code, 'N'.code, 'G'.code, 0x0D, 0x0A, 0x1A, 0x0A))
        assertEquals("GIF", format("GIF89a"))
        assertEquals("BMP", format("BM\u0000\u0000"))
        assertEquals("ICO", format(0, 0, 1, 0))
        assertEquals("AVIF", format("\u0000\u0000\u0000\u001cftypavif"))
        assertEquals("HEIF", format("\u0000\u0000\u0000\u0018ftypheic"))
        assertEquals("TIFF", format("MM\u0000*"))
        // Cut short, a header matches nothing.
        assertEquals("UNKNOWN", format(0x89, 'P'.code, 'N'.code, 'G'.code))
        // The VP8X header without the byte in which the two VP8X cases above differ.
        assertEquals("UNKNOWN", format("RIFF\u0000\u0000\u0000\u0000WEBPVP8X"))
        assertEquals("UNKNOWN", format("<svg xmlns"))
        // SVG detection is on only while this global flag is set; the finally restores it.
        SniffHeaderConfig.DEFAULT.value.allowSvg = true
        try {
            assertEquals("SVG", format("<svg xmlns"))
        } finally {
            SniffHeaderConfig.DEFAULT.value.allowSvg = false
        }
    }

    @Test fun aSignedInAccountBecomesTheJsUser() {
        val account = GoogleSignInAccount("42", "ada@example.com", "Ada L", "Ada", "L", null, "token", "code", setOf(Scope("email")))
        val map = ImageSniffer.accountToWritableMap(account).toHashMap()
        assertEquals(mapOf("id" to "42", "name" to "Ada L", "givenName" to "Ada", "familyName" to "L", "email" to "ada@example.com",
            "photo" to null), map["user"])
        // Scopes come out as their names.
        assertEquals(listOf("email"), map["scopes"])
        assertEquals("token", map["idToken"])
    }
}
