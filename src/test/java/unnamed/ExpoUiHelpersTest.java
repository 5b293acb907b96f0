/*
 * Checks the lazy items helper, a lenient string formatter and a parameter class supplier. The
 * lazy test records each call the helper makes on a fake scope: one call carrying the count, the
 * keys and the item content's revision. The formatter fills placeholders in order, appends extra
 * arguments in brackets and reports a failing toString inline.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import expo.modules.ui.FillMaxWidthParams;
import expo.modules.ui.LazyItemsProps;
import expo.modules.ui.LazyItemsView;
import expo.modules.ui.state.ObservableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Expo UI's lazy list helper, Guava's lenient formatter and the modifier parameter classes. */
@RunWith(RobolectricTestRunner.class)
public class ExpoUiHelpersTest {
    @Test
    public void lazyItemsAreOneKeyedItemPerKey() {
        List<Object> emitted = new ArrayList<>();
        LazyScope scope = (count, key, content) -> {
            emitted.add(count);
            emitted.add(key.getKeys());
            emitted.add(((LazyItemContent) content.getContent()).getRevision());
        };
        LazyItemsUtils.renderItems(scope, view(List.of()), new RenderCallback() {}, false);
        // With no keys the helper makes no call on the scope.
        assertTrue(emitted.isEmpty());
        LazyItemsUtils.renderItems(scope, view(List.of("a", "b")), new RenderCallback() {}, false);
        // Two keys give one call with count 2, the keys as given, and revision 3 from the props.
        assertEquals(List.of(2, List.of("a", "b"), 3), emitted);
    }

    private static LazyItemsView view(List<String> keys) {
        return new LazyItemsView(new LazyItemsProps(new ObservableState(keys), new ObservableState(3), new ObservableState(48.0)), new ItemsWindow() {});
    }

    @Test
    public void lenientFormatFillsPlaceholdersInOrderAndListsTheRest() {
        // Extra arguments past the placeholders are appended in brackets.
        assertEquals("a 1 [2, 3]", LazyItemsUtils.lenientFormat("a %s", 1, 2, 3));
        // A null argument prints as "null", and an unmatched placeholder is left as is.
        assertEquals("x null and %s", LazyItemsUtils.lenientFormat("x %s and %s", (Object) null));
        Object broken = new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException();
            }
        };
        // A toString that throws is described in place of the value instead of propagating.
        assertTrue(LazyItemsUtils.lenientFormat("%s", broken).endsWith(" threw java.lang.IllegalStateException>"));
    }

    @Test
    public void parameterClassesAndNoMetadataExtensions() {
        // The supplier gives a KClass whose Java class is FillMaxWidthParams.
        assertEquals(FillMaxWidthParams.class, JvmClassMappingKt.getJavaClass((KClass<?>) ParamClassSupplier.FILL_MAX_WIDTH.invoke()));
        // No provider is registered under META-INF/services here.
        assertNull(ParamClassSupplier.METADATA_EXTENSIONS.invoke());
    }
}
