/*
 * Drives several React Native package pieces under Robolectric: module infos of a started
 * activity, SVG length parsing and conversion, navigation and pointer events, gesture config
 * defaults and accessibility change events. JUnit makes a fresh instance for each test, so the
 * dispatcher and the received list start empty every time. The event tests push events through the
 * dispatcher, whose emitter turns each one into a "name@tag data" string, and then compare the
 * received list in dispatch order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.Modifier;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.modules.accessibilityinfo.AccessibilityInfoModule;
import com.facebook.react.uimanager.events.EventDispatcherImpl;
import com.horcrux.svg.SVGLength.UnitType;

import finance.clapp.app.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** React Native packages (a): module infos at start, SVG lengths, view and pointer events. */
@RunWith(RobolectricTestRunner.class)
public class ReactNativePackagesTest {
    /** The JS side of the event dispatcher: what it was sent, as "name@tag data". */
    private final List<String> received = new ArrayList<>();
    private final EventDispatcherImpl dispatcher = new EventDispatcherImpl();

    {
        // Registered in the instance initializer, so it is in place before any test dispatches.
        // Data goes through toHashMap, which is why numbers show up as doubles such as
        // drawerState=2.0; an event with no data is recorded with the text null.
        dispatcher.registerEventEmitter(2, (tag, name, data) -> received.add(name + "@" + tag + " " + (data == null ? null : data.toHashMap())));
    }

    @Test
    public void startedAppKnowsItsNativeModulesByName() {
        // setup() runs the activity through its start-up lifecycle, so the React root view and its
        // instance manager exist before they are read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, ReactModuleInfo> modules = activity.getReactRootView().getReactInstanceManager().getModuleInfos();
        // Comparing as a list also pins the key order of the returned map, not just which modules
        // are present.
        assertEquals(Arrays.asList("RNAsyncStorage", "RNAppsFlyer", "RNCWebViewModule", "RNGestureHandlerModule",
                "RNGoogleSignin", "RNSModule", "RNShare"), new ArrayList<>(modules.keySet()));
        assertEquals("org.asyncstorage.AsyncStorageModule", modules.get("RNAsyncStorage").className());
        // The gesture handler's info comes from its module's annotation.
        assertEquals("com.swmansion.gesturehandler.react.RNGestureHandlerModule", modules.get("RNGestureHandlerModule").className());
    }

    @Test
    public void svgLengthsParseByUnit() {
        // (length, relative size, scale, font size)
        assertEquals(24.0, SvgUnits.parseLength(" 12px ", 300, 2, 16), 1e-9);
        // 2in comes out as 360, that is 180 per inch at scale 2; the px case above gives 12 * 2 =
        // 24 once the spaces are trimmed.
        assertEquals(360.0, SvgUnits.parseLength("2in", 300, 2, 16), 1e-9);
        // em uses font size times scale: 16 * 2 = 32.
        assertEquals(32.0, SvgUnits.parseLength("1em", 300, 2, 16), 1e-9);
        // Percentages take the relative size without scale: 50% of 300 is 150.
        assertEquals(150.0, SvgUnits.parseLength("50%", 300, 2, 16), 1e-9);
        // A bare number is scaled like px: 5 * 2 = 10.
        assertEquals(10.0, SvgUnits.parseLength("5", 300, 2, 16), 1e-9);
        // The keyword normal gives exactly 0, while an unknown suffix throws
        // NumberFormatException.
        assertEquals(0.0, SvgUnits.parseLength("normal", 300, 2, 16), 0);
        assertThrows(NumberFormatException.class, () -> SvgUnits.parseLength("12ab", 300, 2, 16));
    }

    @Test
    public void svgLengthsConvertAndMatrixReads() {
        // 25% of 300 is 75, 2 em is 2 * 16 * 2 = 64, and 1 ex counts as half an em, 16.
        assertEquals(75.0, SvgUnits.convertLength(new LengthValue(25, UnitType.PERCENTAGE), 300, 2, 16), 1e-9);
        assertEquals(64.0, SvgUnits.convertLength(new LengthValue(2, UnitType.EMS), 300, 2, 16), 1e-9);
        assertEquals(16.0, SvgUnits.convertLength(new LengthValue(1, UnitType.EXS), 300, 2, 16), 1e-9);
        // 1 cm is 35.43307 before scale 2, giving 70.86614; a null length gives 0.
        assertEquals(70.86614, SvgUnits.convertLength(new LengthValue(1, UnitType.CM), 300, 2, 16), 1e-9);
        assertEquals(0.0, SvgUnits.convertLength(null, 300, 2, 16), 0);
        float[] matrix = new float[6];
        // The six values land as 1, 3, 10 / 2, 4, 12: pairs are read down the columns and only the
        // last two entries are multiplied by scale 2. The return value is the number of entries
        // read.
        assertEquals(6, SvgUnits.readMatrix(JavaOnlyArray.of(1, 2, 3, 4, 5, 6), matrix, 2f));
        assertTrue(Arrays.equals(new float[]{1, 3, 10, 2, 4, 12}, matrix));
        assertEquals(4, SvgUnits.readMatrix(JavaOnlyArray.of(1, 0, 0, 1), matrix, 2f));
    }

    @Test
    public void navigationEventsReachJsWithTheirData() {
        // The second argument is the target tag, the third the value, and the fourth picks the
        // kind: 0 gives topDrawerStateChanged with drawerState, 1 gives topDetentChanged with
        // index.
        dispatcher.dispatchEvent(new NavigationEvent(1, 7, 2, 0));
        dispatcher.dispatchEvent(new NavigationEvent(1, 8, 3, 1));
        // The two-argument form is a page selection: tag 9, position 4.
        NavigationEvent page = new NavigationEvent(9, 4);
        assertFalse(page.canCoalesce());
        dispatcher.dispatchEvent(page);
        assertEquals(Arrays.asList("topDrawerStateChanged@7 {drawerState=2.0}", "topDetentChanged@8 {index=3.0}",
                "topPageSelected@9 {position=4.0}"), received);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void pointerEventsCarryDipsAndAreReused() {
        // The xhdpi qualifier gives density 2, so raw pixels halve when turned into dips.
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 100);
        PointerGestureHandler handler = new PointerGestureHandler(5);
        MotionEvent down = MotionEvent.obtain(0, 10, MotionEvent.ACTION_DOWN, 40, 60, 0);
        handler.handle(view, down);
        WritableMap pointer = Arguments.createMap();
        // Written after the handler saw the down event: x 20 and y 30 are the raw 40 and 60 over
        // density 2, and handlerTag is the 5 given to the handler.
        new PointerEventData(handler).putData(pointer);
        ReactPointerEvent event = TouchEvents.obtainEvent("topPointerDown", 3, new SurfacePointerState(1), down, new ArrayList<>(List.of(pointer)));
        dispatcher.dispatchEvent(event);
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).startsWith("topPointerDown@3 "));
        Map<String, Object> data = pointer.toHashMap();
        assertEquals(20.0, data.get("x"));
        assertEquals(30.0, data.get("y"));
        assertEquals(5.0, data.get("handlerTag"));
        // A sent event goes back to the pool and is taken again.
        assertSame(event, TouchEvents.obtainEvent("topPointerUp", 3, new SurfacePointerState(1), down, new ArrayList<>()));
        // pointerInside is true because (40, 60) falls within the view's 100x100 bounds.
        WritableMap inside = Arguments.createMap();
        new PointerEventPayload(handler).putData(inside);
        assertEquals(true, inside.toHashMap().get("pointerInside"));
        assertEquals("testTag(send)", TouchEvents.withTag(Modifier.Companion, "send").toString());
    }

    @Test
    public void gestureConfigDefaults() {
        // Equality covers the constructor fields, so adding any hitSlop makes a config differ from
        // the default.
        assertEquals(new GestureConfig(true, false, null, null), GestureDefaults.DEFAULT);
        assertFalse(GestureDefaults.DEFAULT.equals(new GestureConfig(true, false, new HitSlop(1, 1, 1, 1), null)));
        assertEquals("Config(enabled=true, shouldCancelWhenOutside=false, hitSlop=null, testID=null, shouldActivateOnStart=false,"
                + " disallowInterruption=true, yieldsToContinuousGestures=true, delaysChildPressedState=true)", GestureDefaults.DEFAULT.toString());
    }

    @Test
    public void accessibilityChangesReachTheModule() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        AccessibilityInfoModule module = new AccessibilityInfoModule(context);
        // The host resume comes before the state change, and the main looper is then idled so
        // callbacks posted to it run before the check.
        module.onHostResume();
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(manager).setEnabled(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exactly one device event, accessibilityServiceDidChange with true, is expected.
        assertEquals(List.of(Pair.create("accessibilityServiceDidChange", true)), context.emittedDeviceEvents);
    }
}
