/*
 * Drives Expo UI through the app's own context. The convert helper runs a JS-style map through a
 * RecordConverter built on the shared ConverterRegistry, which fills each props or record class
 * through its accessor, and the tests then read the typed getters back. The other tests set up
 * MainActivity and call the ExpoUI module by name. They check colour schemes, state writes from
 * the main thread and from a background thread, and worklet assignment.
 */
package finance.clapp.app;

import static finance.clapp.app.ExpoCalls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import expo.modules.kotlin.jni.worklets.Worklet;
import expo.modules.ui.BadgedBoxProps;
import expo.modules.ui.BuiltinShapeRecord;
import expo.modules.ui.BuiltinShapeType;
import expo.modules.ui.DateRangePickerResult;
import expo.modules.ui.MaterialShapeType;
import expo.modules.ui.PlainTooltipViewProps;
import expo.modules.ui.SpacerProps;
import expo.modules.ui.textfield.TextFieldKeyboardOptionsRecord;
import expo.modules.webview.ScrollToParam;
import expo.modules.ui.state.ObservableState;
import expo.modules.ui.state.WorkletCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConverterRegistry;
import unnamed.DateRangePickerResultAccessor;
import unnamed.RecordConverter;
import unnamed.RecordFieldException;
import unnamed.RecordValueException;
import unnamed.ScrollToParamAccessor;
import unnamed.TypedConverter;

/**
 * Expo UI through the started app's host: its props and records filled from JS maps by their
 * generated accessors, and its module's Material colours, states and worklets.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpoUiTest {
    /**
     * Builds a new RecordConverter on each call around a TypedConverter for the target type, and
     * hands it the started app's context along with the map.
     */
    private static Object convert(Class<?> type, Map<String, Object> map) throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        return new RecordConverter(ConverterRegistry.INSTANCE, new TypedConverter(type)).convertValue(map, app.expoAppContext, false);
    }

    @Test
    public void jsMapsFillThePropsAndRecordsThroughTheirAccessors() throws Exception {
        // There is one modifier map, whose $type names it, and both props classes must hand the
        // same list back unchanged.
        List<Map<String, Object>> modifiers = List.of(Map.of("$type", "testID", "testID", "badge"));
        assertEquals(modifiers, ((SpacerProps) convert(SpacerProps.class, Map.of("modifiers", modifiers))).getModifiers());
        assertEquals(modifiers, ((BadgedBoxProps) convert(BadgedBoxProps.class, Map.of("modifiers", modifiers))).getModifiers());
        PlainTooltipViewProps tooltip = (PlainTooltipViewProps) convert(PlainTooltipViewProps.class, Map.of("containerColor", "#FF0000"));
        // The hex string becomes a Color inside the prop's wrapper, and "#FF0000" must equal
        // Color.RED once turned to ARGB. Modifiers left out of the map come back as an empty list.
        assertEquals(Color.RED, ((Color) tooltip.getContainerColor().getValue()).toArgb());
        assertEquals(List.of(), tooltip.getModifiers().getValue());
        // Strings map to enum constants ("roundedCorner" to ROUNDED_CORNER, "pill" to PILL), and
        // the integer 12 arrives as the float 12f.
        BuiltinShapeRecord shape = (BuiltinShapeRecord) convert(BuiltinShapeRecord.class, Map.of("type", "roundedCorner", "topEnd", 12, "name", "pill"));
        assertEquals(BuiltinShapeType.ROUNDED_CORNER, shape.getType());
        assertEquals(12f, shape.getTopEnd(), 0);
        assertEquals(MaterialShapeType.PILL, shape.getName());
        TextFieldKeyboardOptionsRecord keyboard = (TextFieldKeyboardOptionsRecord) convert(TextFieldKeyboardOptionsRecord.class,
                Map.of("keyboardType", "email", "autoCorrectEnabled", false));
        assertEquals("email", keyboard.getKeyboardType());
        assertFalse(keyboard.getAutoCorrectEnabled());
        // Capitalization was not in the map, so the record holds its default, "none".
        assertEquals("none", keyboard.getCapitalization());
        // The integer 10 and the double 20.5 both come back as doubles, and animated takes the
        // false that was given.
        ScrollToParam scroll = (ScrollToParam) convert(ScrollToParam.class, Map.of("x", 10, "y", 20.5, "animated", false));
        assertEquals(10.0, scroll.getX(), 0);
        assertEquals(20.5, scroll.getY(), 0);
        assertFalse(scroll.getAnimated());
        DateRangePickerResult range = (DateRangePickerResult) convert(DateRangePickerResult.class, Map.of("start", 1000, "end", 2000));
        // Reads the second descriptor property directly instead of through a getter; the int 2000
        // given for end comes back as a Long.
        assertEquals(Long.valueOf(2000), DateRangePickerResultAccessor.descriptor.properties[1].get(range));
    }

    /**
     * Each bad case has its own exception: an explicit null for a required field, a string where a
     * boolean is expected, a boolean where a colour is expected, and an accessor index the record
     * lacks.
     */
    @Test
    public void nullForARequiredFieldAWrongTypeAndAnUnknownIndexAreRefused() {
        // Map.of rejects null values, so a HashMap is needed to hold an explicit null for x.
        Map<String, Object> noX = new HashMap<>();
        noX.put("x", null);
        assertEquals("Value for field 'x' can't be null", assertThrows(RecordFieldException.class, () -> convert(ScrollToParam.class, noX)).getMessage());
        assertTrue(assertThrows(RecordValueException.class, () -> convert(ScrollToParam.class, Map.of("animated", "yes"))).getMessage()
                .startsWith("Cannot cast the value of field 'animated'"));
        assertThrows(RecordValueException.class, () -> convert(PlainTooltipViewProps.class, Map.of("contentColor", true)));
        assertThrows(IllegalArgumentException.class, () -> ScrollToParamAccessor.descriptor.properties[0].accessor.getField(3, new ScrollToParam()));
    }
    @Test
    public void materialColoursFromASeedOrTheSystemScheme() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Map<?, ?> seededDark = (Map<?, ?>) call("ExpoUI", "getMaterialColors", Map.of("seedColor", "#6750A4", "scheme", "dark"));
        // The dark scheme from the seed comes back as a 48-entry map. The light scheme from the
        // same seed must differ from it, at least in primary.
        assertEquals(48, seededDark.size());
        Map<?, ?> seededLight = (Map<?, ?>) call("ExpoUI", "getMaterialColors", Map.of("seedColor", "#6750A4"));
        assertNotEquals(seededDark.get("primary"), seededLight.get("primary"));
        // No options: the system's (light) scheme, from its accent colour rather than the seed.
        Map<?, ?> system = (Map<?, ?>) call("ExpoUI", "getMaterialColors");
        // Calling with no options and calling with scheme light must give identical maps.
        assertEquals(system, call("ExpoUI", "getMaterialColors", Map.of("scheme", "light")));
        assertNotEquals(seededLight.get("primary"), system.get("primary"));
    }

    @Test
    public void statesAreSetAtOnceOnTheMainThreadAndWorkletsOnItsQueue() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        ObservableState state = new ObservableState();
        // On the main thread the value is written at once, so 3 can be read straight after the
        // call.
        call("ExpoUI", "setStateValue", state, Map.of("value", 3));
        assertEquals(3, state.getValue());
        // An empty options map sent from another thread is not applied right away. After the join
        // the state still holds 3, and it only drops to null once the main looper is idled.
        Thread writer = new Thread(() -> {
            try {
                call("ExpoUI", "setStateValue", state, new HashMap<>());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        writer.start();
        writer.join();
        WorkletCallback callback = new WorkletCallback();
        Worklet worklet = new Worklet();
        // The callback is checked only after the main looper has been drained below.
        call("ExpoUI", "setWorklet", callback, worklet);
        assertEquals(3, state.getValue());
        // Running the queued main-thread work applies the write from the background thread, which
        // leaves the value null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, state.getValue());
        assertSame(worklet, callback.getWorklet());
    }
}
