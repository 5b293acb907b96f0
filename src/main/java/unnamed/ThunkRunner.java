/*
 * Lets one class stand in for many zero-argument callbacks. invoke switches on the kind fixed at
 * construction, casts target to the type that case expects, does the work and returns its value,
 * which is a result, a Boolean, Unit or null. A target of the wrong type for its kind fails with
 * ClassCastException. Every Throwable, checked or not, leaves invoke unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.core.featuregroup.GroupableFeature;
import androidx.compose.ui.platform.ComposeView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.EventDispatcher;

import expo.modules.kotlin.ExpoBridgeModule;
import expo.modules.kotlin.views.ExpoComposeView;

import java.util.Date;
import java.util.UUID;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import okio.Source;

public final class ThunkRunner implements Function0, AccessibilityActionHandler {
    public final int kind;
    public final Object target;

    /**
     * Only the action is kept, under kind 17; focusTarget and options reach no field.
     */
    public ThunkRunner(FocusTarget focusTarget, Action action, LayoutOptions options) {
        kind = 17;
        this.target = action;
    }

    @Override
    public final Object invoke() {
        try {
            int kind = this.kind;
            // defaultResult is read only by kind 22. context and outcome are filled only by kinds
            // 2 and 28 and stay null otherwise.
            boolean defaultResult = true;
            Context context = null;
            Object outcome = null;
            Object target = this.target;
            switch (kind) {
                case 0:
                    {
                        // The long-press callback is optional, and the tap is reported as handled
                        // even when there is none.
                        Function0 longPress = ((PointerTapPressNode) target).onLongPress;
                        if (longPress != null) {
                            longPress.invoke();
                        }
                        return Boolean.TRUE;
                    }
                case 1:
                    return ((ItemStore) target).items.size();
                case 2:
                    {
                        ViewHost host = (ViewHost) target;
                        // When this check holds, the window size comes from the hosting context.
                        // Otherwise a zero size is returned together with its dp conversion.
                        boolean unspecified = PackedSize.areEqual(0L, 0L);
                        View content = host.view;
                        if (unspecified) {
                            Context viewContext = content.getContext();
                            ContextWrapper wrapper;
                            // Walk the wrapper chain to the hosting Activity, input method or Application.
                            for (Context current = viewContext; current instanceof ContextWrapper; current = wrapper.getBaseContext()) {
                                if (current instanceof Activity || current instanceof InputMethodService
                                        || current instanceof Application) {
                                    context = current;
                                    outcome = context;
                                    break;
                                }
                                wrapper = (ContextWrapper) current;
                                if (wrapper.getBaseContext() == null) {
                                    break;
                                }
                            }
                            if (outcome != null) {
                                // The getClass calls throw NullPointerException on a null
                                // companion or config and so act as null checks.
                                MetricsCalculator.companion.getClass();
                                MetricsConfig config = MetricsDefaults.config;
                                config.getClass();
                                int sdk = Build.VERSION.SDK_INT;
                                // The calculator is chosen by SDK level: 34 and above, 30 and
                                // above, then the legacy one for older levels.
                                WindowMetricsInfo metrics = (sdk >= 34 ? Api34MetricsCalculator.instance
                                        : sdk >= 30 ? Api30MetricsCalculator.instance : LegacyMetricsCalculator.instance)
                                        .computeCurrentMetrics(context, config.densityHelper);
                                int width = metrics.bounds().width();
                                // Width goes in the high 32 bits and height in the low 32 bits,
                                // with the height masked so sign extension cannot spill into the
                                // width. For example, 1080 by 2400 packs as (1080 << 32) | 2400.
                                long size = 0xffffffffL & metrics.bounds().height() | (long) width << 32;
                                long dpSize = DensityFactory.of(context).toDpSize(SizeConversions.toSize(size));
                                return new WindowSizeInfo(size, dpSize);
                            }
                            // Without a hosting context, the size is derived from the
                            // configuration's dp dimensions instead.
                            Configuration configuration = viewContext.getResources().getConfiguration();
                            ScreenDensity density = DensityFactory.of(viewContext);
                            long dpSize = DpSizes.pack(configuration.screenWidthDp, configuration.screenHeightDp);
                            long pxSize = density.toPxSize(dpSize);
                            // Each half of pxSize holds float bits. It is decoded, truncated to an
                            // int and repacked, so 1080.7f becomes 1080.
                            int widthPx = (int) Float.intBitsToFloat((int) (pxSize >> 32));
                            long size = 0xffffffffL & (int) Float.intBitsToFloat((int) (pxSize & 0xffffffffL)) | (long) widthPx << 32;
                            return new WindowSizeInfo(size, dpSize);
                        }
                        long dpSize = DensityFactory.of(content.getContext()).toDpSize(SizeConversions.toSize(0L));
                        return new WindowSizeInfo(0L, dpSize);
                    }
                case 3:
                    // ":memory:" is SQLite's name for a database held only in memory.
                    return ((DatabaseOpener) target).open(":memory:");
                case 4:
                    {
                        DialogCoordinator coordinator = (DialogCoordinator) target;
                        Context dialogContext = ((LinearLayout) coordinator.anchor).getContext();
                        ThemeProvider themeProvider = (ThemeProvider) coordinator.themeProvider;
                        // Builds a vertical dialog with a 16dp side margin. It holds an
                        // accent-tinted text input and a TextView that starts GONE, and both views
                        // share the same layout params.
                        AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
                        builder.setTitle(finance.clapp.app.R.string.intercom_tell_us_more);
                        LinearLayout layout = new LinearLayout(dialogContext);
                        layout.setOrientation(1);
                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                        int margin = Dimensions.dpToPx(16.0F, dialogContext);
                        params.setMargins(margin, 0, margin, 0);
                        EditText input = new EditText(dialogContext);
                        if (input.getBackground() != null) {
                            // mutate keeps the colour filter from spreading to other views that
                            // share the same background drawable state.
                            input.getBackground().mutate().setColorFilter(((ThemeColors) themeProvider.current()).accentColor, PorterDuff.Mode.SRC_ATOP);
                        }
                        input.setLayoutParams(params);
                        layout.addView(input);
                        ViewGroup group = layout;
                        TextView textView = new TextView(dialogContext);
                        textView.setLayoutParams(params);
                        textView.setVisibility(View.GONE);
                        group.addView(textView);
                        builder.setView(group);
                        // The positive button gets no listener here because its own click listener
                        // is set after show. That way a tap runs SubmitClickListener instead of
                        // dismissing the dialog automatically.
                        builder.setPositiveButton(android.R.string.ok, null);
                        builder.setNegativeButton(android.R.string.cancel, new DismissClickListener());
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // The dialog's buttons exist only once show has run, which is why
                        // getButton comes after it; -1 and -2 are the positive and negative
                        // buttons.
                        input.setOnFocusChangeListener(new KeyboardFocusListener(dialog, 0));
                        Button button = dialog.getButton(-1);
                        button.setTextColor(((ThemeColors) themeProvider.current()).accentColor);
                        button.setOnClickListener(new SubmitClickListener(coordinator, textView, button, input, dialog));
                        dialog.getButton(-2).setTextColor(((ThemeColors) themeProvider.current()).accentColor);
                        return null;
                    }
                case 5:
                    return ((Provider) target).get();
                case 6:
                    {
                        OffsetSource source = (OffsetSource) target;
                        return new OffsetState(source, 0.0F);
                    }
                case 7:
                    return ((CountingRequestBody) target).delegate.contentLength();
                case 8:
                    return ((LazyValue) target).compute();
                case 9:
                    {
                        BundleCache cache = (BundleCache) target;
                        Bundle bundle = new Bundle();
                        SharedPreferences preferences = (SharedPreferences) cache.preferences;
                        // The stored bundle is used only while its "expire" time, in milliseconds,
                        // is later than now. An expired, missing or unreadable entry leaves the
                        // empty Bundle in place.
                        if (preferences.getLong("expire", 0L) > new Date().getTime()) {
                            String encoded = preferences.getString("bundle", null);
                            if (encoded != null) {
                                byte[] bytes = Base64.decode(encoded, 0);
                                Parcel parcel = Parcel.obtain();
                                parcel.unmarshall(bytes, 0, bytes.length);
                                // The parcel is rewound after unmarshall so readBundle starts
                                // reading from the first byte.
                                parcel.setDataPosition(0);
                                Bundle restored = parcel.readBundle(BundleCache.class.getClassLoader());
                                parcel.recycle();
                                if (restored != null) {
                                    bundle = restored;
                                }
                            }
                        }
                        // The preferences are cleared synchronously with commit whether or not
                        // anything was restored, so a saved bundle can be returned only once.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.clear();
                        editor.commit();
                        return bundle;
                    }
                case 10:
                    return ((CameraInfoWrapper) target).cameraInfo.getSupportedResolutions(34);
                case 11:
                    ((ClosableResource) target).close();
                    return Unit.INSTANCE;
                case 12:
                    {
                        // Returns an install-wide client id and creates it lazily. The first call
                        // stores a random UUID with apply, and later calls read the same value
                        // back. A stored string that is not a UUID makes fromString throw
                        // IllegalArgumentException.
                        SharedPreferences sharedPreferences = ((Context) ((EasClientIdProvider) target).context)
                                .getSharedPreferences("dev.expo.EASSharedPreferences", 0);
                        String clientId = sharedPreferences.getString("eas-client-id", null);
                        if (clientId == null) {
                            clientId = UUID.randomUUID().toString();
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("eas-client-id", clientId);
                            editor.apply();
                        }
                        return UUID.fromString(clientId);
                    }
                case 13:
                    {
                        Destination current = ((NavigationHost) target).navigator.current;
                        // getClass serves as a null check on the current destination.
                        current.getClass();
                        return current;
                    }
                case 14:
                    return ((ExpoBridgeModule) target).getReactApplicationContext().hasActiveReactInstance();
                case 15:
                    return ((ExpoComposeView) target).getLayout();
                case 16:
                    ((ComposeView) target).disposeComposition();
                    return Unit.INSTANCE;
                case 17:
                    {
                        ((Action) target).invoke();
                        return Boolean.TRUE;
                    }
                case 18:
                    {
                        long position = ((PositionSource) target).currentPosition();
                        return new PackedPosition(position);
                    }
                case 19:
                    {
                        StreamFetcher fetcher = (StreamFetcher) target;
                        Source source = fetcher.client.openSource();
                        ForwardingRawSource forwarding = new ForwardingRawSource(source, fetcher, 0);
                        return new BufferedInput(forwarding);
                    }
                case 20:
                    return ((SizedContent) target).length();
                case 21:
                    ((LatchHolder) target).latch.await();
                    return Unit.INSTANCE;
                case 22:
                    {
                        ScrollNode node = (ScrollNode) target;
                        ScrollStateApi state;
                        float offset;
                        // A null node or state counts as offset 0, so the result is true. Any
                        // nonzero offset, such as 12.5, gives false.
                        if (node != null && (state = node.state) != null) {
                            offset = ((ScrollStateImpl) state).offsetState.floatValue();
                        } else {
                            offset = 0.0F;
                        }
                        return offset != 0.0F ? false : defaultResult;
                    }
                case 23:
                    {
                        ((ReleasableNode) target).release();
                        return Unit.INSTANCE;
                    }
                case 24:
                    {
                        PropertyDelegate emitterDelegate = ((ReactEventView) target).emitterDelegate;
                        PropertyRef property = ReactEventView.properties[0];
                        // The getClass calls are null checks. The event is dispatched only when an
                        // emitter has been set, and with none the call does nothing.
                        emitterDelegate.getClass();
                        property.getClass();
                        ViewEmitter sink = (ViewEmitter) emitterDelegate.value;
                        if (sink != null) {
                            EventDispatcher dispatcher = (EventDispatcher) sink.dispatcher;
                            int surfaceId = ReactHelpers.surfaceIdOf((ReactContext) sink.reactContext);
                            int viewId = sink.viewId;
                            dispatcher.dispatchEvent(new ViewKindEvent(surfaceId, viewId, 6));
                        }
                        return Unit.INSTANCE;
                    }
                case 25:
                    {
                        DialogCoordinator coordinator = (DialogCoordinator) target;
                        // Here anchor holds a DialogState rather than the LinearLayout used in
                        // kind 4. The dismiss callback, clearing active and refresh all run only
                        // once, and are skipped when dismissal is under way or finished.
                        DialogState state = (DialogState) coordinator.anchor;
                        if (state != DialogState.DISMISSING && state != DialogState.DISMISSED) {
                            ((ThunkRunner) coordinator.onDismiss).invoke();
                            coordinator.active = false;
                            coordinator.refresh();
                        }
                        return Unit.INSTANCE;
                    }
                case 26:
                    {
                        DatabaseConfig config = (DatabaseConfig) target;
                        Context databaseContext = config.context;
                        String name = config.name;
                        VariantHolder variant = new VariantHolder(18, (byte) 0);
                        DatabaseCallback callback = config.callback;
                        SQLiteOpenHelper helper = new FrameworkOpenHelper(databaseContext, name, variant, callback);
                        // Write-ahead logging follows the config flag, set before the helper is
                        // returned.
                        helper.setWriteAheadLoggingEnabled(config.walEnabled);
                        return helper;
                    }
                case 27:
                    ((PendingRequest) ((ReferenceHolder) target).request).continuation = null;
                    return Unit.INSTANCE;
                case 28:
                    {
                        MovieDecoderTask decoder = (MovieDecoderTask) target;
                        ImageSourceHandle sourceHandle = decoder.source;
                        DecodeOptions options = decoder.options;
                        SourceWrapper wrapped = new SourceWrapper(sourceHandle.source());
                        BufferedInput input = new BufferedInput(wrapped);
                        Movie movie;
                        // If decoding throws, closeFinally closes the input with the error
                        // attached and the error is rethrown. On success the input is closed
                        // normally.
                        try {
                            movie = Movie.decodeStream(input.inputStream());
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(input, error);
                            }
                        }
                        input.close();
                        // A null movie or one with zero width or height goes to StateChecks.fail
                        // instead of producing a drawable.
                        if (movie != null && movie.width() > 0 && movie.height() > 0) {
                            Bitmap.Config config;
                            // RGB_565 is used only for an opaque movie when the options allow it.
                            // Otherwise a requested HARDWARE config becomes ARGB_8888 on API 26
                            // and above, since hardware bitmaps cannot be drawn into by a software
                            // canvas.
                            if (movie.isOpaque() && options.allowRgb565) {
                                config = Bitmap.Config.RGB_565;
                            } else {
                                Bitmap.Config requested = options.config;
                                config = Build.VERSION.SDK_INT >= 26 && requested == Bitmap.Config.HARDWARE
                                        ? Bitmap.Config.ARGB_8888 : options.config;
                            }
                            ScaleMode scale = options.scale;
                            RequestParameters parameters = options.parameters;
                            AnimatedMovieDrawable drawable = new AnimatedMovieDrawable(movie, config, scale);
                            Integer repeatCountParam = (Integer) parameters.get("coil#repeat_count");
                            int repeatCount;
                            if (repeatCountParam != null) {
                                repeatCount = repeatCountParam;
                            } else {
                                // With no repeat count parameter it defaults to -1. Any value
                                // below -1, such as -2, is rejected through ArgumentChecks.fail.
                                repeatCount = -1;
                            }
                            if (repeatCount >= -1) {
                                drawable.repeatCount = repeatCount;
                                Function0 onStart = (Function0) parameters.get("coil#animation_start_callback");
                                Function0 onEnd = (Function0) parameters.get("coil#animation_end_callback");
                                // The start and end callbacks are registered only when at least
                                // one of them is present.
                                if (onStart != null || onEnd != null) {
                                    AnimationCallbacks callbacks = new AnimationCallbacks(onStart, onEnd);
                                    drawable.callbacks.add(callbacks);
                                }
                                AnimatedTransformation transformation = (AnimatedTransformation) parameters.get("coil#animated_transformation");
                                Movie drawableMovie;
                                // With a transformation, it is recorded once into a Picture the
                                // size of the movie and the drawable is marked translucent.
                                // Without one, the picture is cleared and the opacity is left
                                // unchanged.
                                if (transformation != null && (drawableMovie = drawable.movie).width() > 0 && drawableMovie.height() > 0) {
                                    Picture picture = new Picture();
                                    transformation.transform(picture.beginRecording(drawableMovie.width(), drawableMovie.height()));
                                    drawable.pixelOpacity = Opacity.TRANSLUCENT;
                                    picture.endRecording();
                                    drawable.picture = picture;
                                    drawable.transformed = true;
                                } else {
                                    drawable.picture = null;
                                    drawable.pixelOpacity = Opacity.UNCHANGED;
                                    drawable.transformed = false;
                                }
                                drawable.invalidateSelf();
                                outcome = new DecodeResult(drawable, false);
                            } else {
                                ArgumentChecks.fail(MessageFormats.prefixed(repeatCount, "Invalid repeatCount: "));
                            }
                        } else {
                            StateChecks.fail("Failed to decode GIF.");
                        }
                        return outcome;
                    }
                default:
                    return GroupableFeature.describe((GroupableFeature) target);
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws on its own; the outer throw only satisfies the compiler's
            // flow checks.
            throw sneakyThrow(thrown);
        }
    }

    public ThunkRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so T is inferred as RuntimeException at the call site while the
        // original Throwable is what is actually thrown.
        throw (T) thrown;
    }
}
