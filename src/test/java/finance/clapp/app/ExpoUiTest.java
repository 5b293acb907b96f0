package finance.clapp.app;

import static finance.clapp.app.ExpoCalls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import expo.modules.kotlin.jni.worklets.Worklet;
import expo.modules.ui.state.ObservableState;
import expo.modules.ui.state.WorkletCallback;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Expo UI's module, called through the started app's host: Material colours, states, worklets. */
@RunWith(RobolectricTestRunner.class)
public class ExpoUiTest {
    @Test
    public void materialColoursFromASeedOrTheSystemScheme() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Map<?, ?> seededDark = (Map<?, ?>) call("ExpoUI", "getMaterialColors", Map.of("seedColor", "#6750A4", "scheme", "dark"));
        assertEquals(48, seededDark.size());
        Map<?, ?> seededLight = (Map<?, ?>) call("ExpoUI", "getMaterialColors", Map.of("seedColor", "#6750A4"));
        assertNotEquals(seededDark.get("primary"), seededLight.get("primary"));
        // No options: the system's (light) scheme, from its accent colour rather than the seed.
        Map<?, ?> system = (Map<?, ?>) call("ExpoUI", "getMaterialColors");
        assertEquals(system, call("ExpoUI", "getMaterialColors", Map.of("scheme", "light")));
        assertNotEquals(seededLight.get("primary"), system.get("primary"));
    }

    @Test
    public void statesAreSetAtOnceOnTheMainThreadAndWorkletsOnItsQueue() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        ObservableState state = new ObservableState();
        call("ExpoUI", "setStateValue", state, Map.of("value", 3));
        assertEquals(3, state.getValue());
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
        call("ExpoUI", "setWorklet", callback, worklet);
        assertEquals(3, state.getValue());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, state.getValue());
        assertSame(worklet, callback.getWorklet());
    }
}
