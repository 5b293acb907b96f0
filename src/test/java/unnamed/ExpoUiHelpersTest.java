package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import expo.modules.ui.FillMaxWidthParams;
import expo.modules.ui.LazyItemsView;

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
        LazyScope scope = new LazyScope();
        LazyItemsUtils.renderItems(scope, new LazyItemsView(List.of(), 1, 48.0), new RenderCallback() {}, false);
        assertTrue(scope.items.isEmpty());
        LazyItemsUtils.renderItems(scope, new LazyItemsView(List.of("a", "b"), 1, 48.0), new RenderCallback() {}, false);
        assertEquals(List.of("a", "b"), List.of(scope.items.get(0).getFirst(), scope.items.get(1).getFirst()));
    }

    @Test
    public void lenientFormatFillsPlaceholdersInOrderAndListsTheRest() {
        assertEquals("a 1 [2, 3]", LazyItemsUtils.lenientFormat("a %s", 1, 2, 3));
        assertEquals("x null and %s", LazyItemsUtils.lenientFormat("x %s and %s", (Object) null));
        Object broken = new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException();
            }
        };
        assertTrue(LazyItemsUtils.lenientFormat("%s", broken).endsWith(" threw java.lang.IllegalStateException>"));
    }

    @Test
    public void parameterClassesAndNoMetadataExtensions() {
        assertEquals(FillMaxWidthParams.class, JvmClassMappingKt.getJavaClass((KClass<?>) ParamClassSupplier.FILL_MAX_WIDTH.invoke()));
        // No provider is registered under META-INF/services here.
        assertNull(ParamClassSupplier.METADATA_EXTENSIONS.invoke());
    }
}
