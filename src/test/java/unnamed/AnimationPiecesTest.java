/*
 * Checks two animation pieces under Robolectric. A shape-path spec is turned into content that
 * holds that same spec and layer, and prints its name and index. The image-set listener then has
 * to start an animated drawable it is handed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationPiecesTest {
    @Test
    public void shapePathBecomesLayerContent() {
        ShapePathSpec spec = new ShapePathSpec("Path 1", 2, null, true);
        RenderLayer layer = new RenderLayer() {};

        ShapePathContent content = (ShapePathContent) spec.toContent(null, null, layer);
        assertSame(spec, content.spec);
        assertSame(layer, content.layer);
        assertEquals("ShapePath{name=Path 1, index=2}", spec.toString());
    }

    @Test
    public void animatedImageStartsWhenSet() {
        AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(new ColorDrawable(Color.RED), 100);
        AutoStartAnimationListener listener = new AutoStartAnimationListener();

        // This first call passes a null drawable and must not fail. Only the second call, with an
        // AnimationDrawable that has a frame, is expected to start an animation.
        listener.onImageSet("static", null, null);
        listener.onImageSet("animated", null, animation);
        assertTrue(animation.isRunning());
    }
}
