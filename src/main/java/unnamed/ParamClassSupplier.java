/*
 * Lazy suppliers selected by a fixed index. Most of them return a KClass for one argument type,
 * namely String, AuthOptions or one of the UI modifier parameter classes. invoke switches on the
 * index given at construction, so each public constant stands for exactly one case. The only
 * exception is index 2, which loads MetadataExtensionProvider implementations through
 * ServiceLoader and returns them as a list, or null when none are found. All instances are
 * stateless beyond their index and can be shared freely.
 */
package unnamed;

import expo.modules.localauthentication.AuthOptions;
import expo.modules.ui.AlignParams;
import expo.modules.ui.AlphaParams;
import expo.modules.ui.AnimateContentSizeParams;
import expo.modules.ui.BackgroundParams;
import expo.modules.ui.BlurParams;
import expo.modules.ui.BorderParams;
import expo.modules.ui.ClipParams;
import expo.modules.ui.DefaultMinSizeParams;
import expo.modules.ui.FillMaxHeightParams;
import expo.modules.ui.FillMaxSizeParams;
import expo.modules.ui.FillMaxWidthParams;
import expo.modules.ui.OffsetParams;
import expo.modules.ui.OnVisibilityChangedParams;
import expo.modules.ui.PaddingAllParams;
import expo.modules.ui.PaddingParams;
import expo.modules.ui.RotateParams;
import expo.modules.ui.SemanticsParams;
import expo.modules.ui.ShadowGeometryParams;
import expo.modules.ui.ShadowParams;
import expo.modules.ui.SizeParams;
import expo.modules.ui.TestIDParams;
import expo.modules.ui.WeightParams;
import expo.modules.ui.WrapContentHeightParams;
import expo.modules.ui.WrapContentWidthParams;
import expo.modules.ui.ZIndexParams;
import expo.modules.ui.convertibles.GraphicsLayerParams;

import java.util.List;
import java.util.ServiceLoader;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ParamClassSupplier implements Function0 {
    /**
     * Index 0. Each constant passes its own index, and invoke switches on that number, so the
     * numbers given here must stay matched to the case labels below.
     */
    public static final ParamClassSupplier STRING_CLASS = new ParamClassSupplier(0);
    public static final ParamClassSupplier AUTH_OPTIONS_CLASS = new ParamClassSupplier(1);
    /**
     * Index 2 is the one constant whose result is not a class reference but a list of service
     * providers, or null.
     */
    public static final ParamClassSupplier METADATA_EXTENSIONS = new ParamClassSupplier(2);
    public static final ParamClassSupplier PADDING_ALL = new ParamClassSupplier(3);
    public static final ParamClassSupplier DEFAULT_MIN_SIZE = new ParamClassSupplier(4);
    public static final ParamClassSupplier WRAP_CONTENT_WIDTH = new ParamClassSupplier(5);
    public static final ParamClassSupplier WRAP_CONTENT_HEIGHT = new ParamClassSupplier(6);
    public static final ParamClassSupplier OFFSET = new ParamClassSupplier(7);
    public static final ParamClassSupplier BACKGROUND = new ParamClassSupplier(8);
    public static final ParamClassSupplier PADDING = new ParamClassSupplier(9);
    public static final ParamClassSupplier BORDER = new ParamClassSupplier(10);
    public static final ParamClassSupplier SHADOW = new ParamClassSupplier(11);
    public static final ParamClassSupplier SHADOW_GEOMETRY = new ParamClassSupplier(12);
    /**
     * Index 13 resolves to the same class as index 12, so both constants yield equal results.
     */
    public static final ParamClassSupplier SHADOW_GEOMETRY_DUPLICATE = new ParamClassSupplier(13);
    public static final ParamClassSupplier ALPHA = new ParamClassSupplier(14);
    public static final ParamClassSupplier BLUR = new ParamClassSupplier(15);
    public static final ParamClassSupplier ROTATE = new ParamClassSupplier(16);
    public static final ParamClassSupplier SIZE = new ParamClassSupplier(17);
    public static final ParamClassSupplier GRAPHICS_LAYER = new ParamClassSupplier(18);
    public static final ParamClassSupplier Z_INDEX = new ParamClassSupplier(19);
    public static final ParamClassSupplier ANIMATE_CONTENT_SIZE = new ParamClassSupplier(20);
    public static final ParamClassSupplier FILL_MAX_SIZE = new ParamClassSupplier(21);
    public static final ParamClassSupplier WEIGHT = new ParamClassSupplier(22);
    public static final ParamClassSupplier FILL_MAX_WIDTH = new ParamClassSupplier(23);
    public static final ParamClassSupplier ALIGN = new ParamClassSupplier(24);
    public static final ParamClassSupplier TEST_ID = new ParamClassSupplier(25);
    public static final ParamClassSupplier FILL_MAX_HEIGHT = new ParamClassSupplier(26);
    public static final ParamClassSupplier SEMANTICS = new ParamClassSupplier(27);
    public static final ParamClassSupplier CLIP = new ParamClassSupplier(28);
    /**
     * Index 29 is reached through the switch default, which also catches any other index outside 0
     * to 28.
     */
    public static final ParamClassSupplier ON_VISIBILITY_CHANGED = new ParamClassSupplier(29);
    /**
     * Set at construction and never changed afterwards; it alone decides which branch invoke
     * takes.
     */
    public final int index;

    public ParamClassSupplier(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is stored on the instance, so every call goes through the switch again and
        // builds its result anew.
        switch (this.index) {
            case 0:
                return KClassFactory.of(String.class);
            case 1:
                return KClassFactory.of(AuthOptions.class);
            case 2:
                MetadataExtensionRegistry registry = MetadataExtensionRegistry.INSTANCE;
                // Looks up providers registered under META-INF/services on the class loader that
                // loaded the provider interface itself.
                ServiceLoader serviceLoader = ServiceLoader.load(MetadataExtensionProvider.class, MetadataExtensionProvider.class.getClassLoader());
                serviceLoader.getClass();
                // Converting to a list drains the loader's lazy iterator, so every provider is
                // instantiated during this call.
                List extensions = CollectionsKt.toList(serviceLoader);
                // An empty result is reported through FailureReporter and then replaced by null,
                // so callers of index 2 must handle null instead of an empty list.
                if (extensions.isEmpty()) {
                    FailureReporter.report("No MetadataExtensions instances found in the classpath. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
                    extensions = null;
                }
                return extensions;
            case 3:
                return KClassFactory.of(PaddingAllParams.class);
            case 4:
                return KClassFactory.of(DefaultMinSizeParams.class);
            case 5:
                return KClassFactory.of(WrapContentWidthParams.class);
            case 6:
                return KClassFactory.of(WrapContentHeightParams.class);
            case 7:
                return KClassFactory.of(OffsetParams.class);
            case 8:
                return KClassFactory.of(BackgroundParams.class);
            case 9:
                return KClassFactory.of(PaddingParams.class);
            case 10:
                return KClassFactory.of(BorderParams.class);
            case 11:
                return KClassFactory.of(ShadowParams.class);
            case 12:
                return KClassFactory.of(ShadowGeometryParams.class);
            case 13:
                return KClassFactory.of(ShadowGeometryParams.class);
            case 14:
                return KClassFactory.of(AlphaParams.class);
            case 15:
                return KClassFactory.of(BlurParams.class);
            case 16:
                return KClassFactory.of(RotateParams.class);
            case 17:
                return KClassFactory.of(SizeParams.class);
            case 18:
                return KClassFactory.of(GraphicsLayerParams.class);
            case 19:
                return KClassFactory.of(ZIndexParams.class);
            case 20:
                return KClassFactory.of(AnimateContentSizeParams.class);
            case 21:
                return KClassFactory.of(FillMaxSizeParams.class);
            case 22:
                return KClassFactory.of(WeightParams.class);
            case 23:
                return KClassFactory.of(FillMaxWidthParams.class);
            case 24:
                return KClassFactory.of(AlignParams.class);
            case 25:
                return KClassFactory.of(TestIDParams.class);
            case 26:
                return KClassFactory.of(FillMaxHeightParams.class);
            case 27:
                return KClassFactory.of(SemanticsParams.class);
            case 28:
                return KClassFactory.of(ClipParams.class);
            default:
                return KClassFactory.of(OnVisibilityChangedParams.class);
        }
    }
}
