/*
 * Gathers unrelated callbacks behind one class: building and parsing document-picker intents,
 * logging profile-install results, starting a biometric prompt, running callables as tasks and
 * registering composable functions. It also forwards image, animation, typeface and cancellation
 * events. Each instance keeps a single untyped object in self, set by the constructor or factory
 * that made it. Each method casts self to the type it needs, so an instance only works for the
 * methods that match what it holds. getHandlerInstance lazily builds one shared instance under
 * lock.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import expo.modules.filesystem.FileSystemDirectory;
import expo.modules.filesystem.FileSystemFile;
import expo.modules.filesystem.FileSystemPath;
import expo.modules.kotlin.views.ComposeFunctionHolder;

import finance.clapp.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public class PickerResultHandler implements ResultContract, InstallResultCallback, OnCanceledListener, ImageCacheListener, StateListener, AnimatedBackendFactory, TypefaceCallback {

    public static volatile PickerResultHandler instance = null;
    public static PickerResultHandler mainInstance;
    public static PickerResultHandler fallbackInstance;
    /**
     * Guards the one-time creation of mainInstance in getHandlerInstance.
     */
    public static final Object lock = new Object();
    /**
     * Depending on how the instance was made, this is a ProfileInstallReceiver,
     * ModuleDefinitionProvider, FragmentManager, WorkerHandler, collection or another callback
     * target. Methods cast it without checking, so the wrong holder throws ClassCastException.
     */
    public Object self;

    /**
     * Builds the system document-picker intent. FILE mode opens documents and honours the MIME
     * types and the multiple flag. Any other kind opens a directory tree and ignores both.
     */
    @Override
    public Intent createPickerIntent(ContractHost ctx, Serializable arg) {
        Intent intent;
        PickRequest input = (PickRequest) arg;
        PickKind pickerMode = input.getKind();
        List<String> mimeTypes = input.getMimeTypes();

        if (pickerMode == PickKind.FILE) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            String mimeType = CollectionsKt.firstOrNull(mimeTypes);
            intent.setType(mimeType == null ? "*/*" : mimeType);

            // With one type, setType alone restricts the picker. With several, such as [image/png,
            // application/pdf], setType keeps the first and EXTRA_MIME_TYPES passes the full list
            // so every listed type can be picked.
            if (mimeTypes.size() > 1) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.getMultiple());
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        }

        // EXTRA_INITIAL_URI only exists from API 26 (O); on older devices the initial location is
        // not passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, input.getInitialUri());
        }

        return intent;
    }

    @Override
    public void logDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps the numeric install result to its name, logs it, then stores the code on the
     * ProfileInstallReceiver held in self. For example, code 7 logs RESULT_IO_EXCEPTION at error
     * level with the exception, and code 1 logs RESULT_INSTALL_SUCCESS at debug level. An unknown
     * code logs an empty message but is still stored.
     */
    @Override
    public void onInstallResult(final int resultCode, Object exception) {
        String installResultString;

        switch (resultCode) {
            case 2:
                installResultString = "RESULT_ALREADY_INSTALLED";
                break;
            case 6:
                installResultString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 11:
                installResultString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 5:
                installResultString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 10:
                installResultString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 1:
                installResultString = "RESULT_INSTALL_SUCCESS";
                break;
            case 7:
                installResultString = "RESULT_IO_EXCEPTION";
                break;
            case 4:
                installResultString = "RESULT_NOT_WRITABLE";
                break;
            case 8:
                installResultString = "RESULT_PARSE_EXCEPTION";
                break;
            case 3:
                installResultString = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            default:
                installResultString = "";
        }
        // Failures that carry an exception are logged as errors.
        switch (resultCode) {
            case 7:
            case 6:
            case 8:
                // Only codes 6, 7 and 8 reach here; the exception argument is cast to Throwable
                // for the stack trace.
                Log.e("ProfileInstaller", installResultString, (Throwable) exception);
                break;
            default:
                Log.d("ProfileInstaller", installResultString);
        }
        ((ProfileInstallReceiver) this.self)
                .setResultCode(resultCode);
    }

    /**
     * Turns the picker's activity result into PickCancelled, a PickSuccess holding the chosen
     * paths, or null after a reported failure. A result code of 0 (RESULT_CANCELED) or a missing
     * intent counts as a cancellation. A persistable permission is taken for each returned URI so
     * access survives beyond this result.
     */
    @Override
    public Object parsePickerResult(Serializable optionsObj, int resultCode, Intent data) {
        ModuleDefinitionProvider context = (ModuleDefinitionProvider) this.self;
        PickKind pickerMode = ((PickRequest) optionsObj).getKind();

        Uri uri;
        int flag;
        if (resultCode == 0 || data == null) {
            return PickCancelled.INSTANCE;
        } else {
            // Keeps only the read and write grant bits from the result flags, because
            // takePersistableUriPermission accepts only those. For example, read, write and
            // unrelated flags reduce to read|write.
            flag = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // A single selection arrives in getData. Several selections arrive as ClipData, which
            // takes precedence whenever it is present.
            if (data.getClipData() == null) {
                uri = data.getData();

                if (uri != null) {
                    Context reactContext = context.getAppContext().contextHolder.getReactContext();
                    // Without a React context no permission can be taken, so the whole result
                    // fails and null is returned.
                    if (reactContext == null) {
                        Failures.fail("React Application Context is null");
                        return null;
                    }

                    reactContext.getContentResolver().takePersistableUriPermission(uri, flag);
                }

                FileSystemPath path;
                // Ordinal 0 yields a file path and 1 a directory path; reordering PickKind
                // changes this mapping.
                int ordinal = pickerMode.ordinal();
                if (ordinal == 0) {
                    // A missing URI becomes Uri.EMPTY, so this branch returns a one-element list
                    // even when the picker returned no data.
                    if (uri == null) {
                        uri = Uri.EMPTY;
                    }
                    path = new FileSystemFile(Objects.requireNonNull(uri), 0);
                } else if (ordinal == 1) {
                    if (uri == null) {
                        uri = Uri.EMPTY;
                    }
                    path = new FileSystemDirectory(Objects.requireNonNull(uri), 0);
                } else {
                    // A PickKind beyond the first two is reported through ErrorHandler, and null
                    // is returned.
                    ErrorHandler.handleError();
                    return null;
                }

                return new PickSuccess(CollectionsKt.listOf(path));
            } else {
                // Items without a URI are skipped with no Uri.EMPTY placeholder, so the list can
                // be shorter than the clip data or empty.
                List<FileSystemPath> result = new ArrayList<>();
                ClipData clipData = data.getClipData();
                clipData.getClass();

                for (int i = 0; i < clipData.getItemCount(); ++i) {
                    ClipData clipData2 = data.getClipData();
                    clipData2.getClass();
                    Uri itemUri = clipData2.getItemAt(i).getUri();

                    if (itemUri != null) {
                        Context reactContext = context.getAppContext().contextHolder.getReactContext();
                        if (reactContext == null) {
                            Failures.fail("React Application Context is null");
                            return null;
                        }

                        reactContext.getContentResolver().takePersistableUriPermission(itemUri, flag);

                        FileSystemPath path2;
                        // The mode is checked per item, so an unsupported kind is reported only
                        // once an item with a URI is reached. Clip data with no URIs yields an
                        // empty PickSuccess.
                        int ordinal = pickerMode.ordinal();
                        if (ordinal == 0) {
                            path2 = new FileSystemFile(itemUri, 0);
                        } else if (ordinal == 1) {
                            path2 = new FileSystemDirectory(itemUri, 0);
                        } else {
                            ErrorHandler.handleError();
                            return null;
                        }

                        result.add(path2);
                    }
                }
                return new PickSuccess(result);
            }
        }
    }

    /**
     * Lazily creates the shared instance under lock, with a WorkerHandler in self. The
     * WorkerHandler runs on a dedicated HandlerThread named MLHandler, started with priority 9.
     * Later calls return the same instance, so the thread is started once.
     */
    public static PickerResultHandler getHandlerInstance() {
        synchronized (lock) {
            if (mainInstance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                // getLooper waits until the started thread has prepared its looper, which is why
                // start must come first.
                Looper looper = handlerThread.getLooper();
                PickerResultHandler handler = new PickerResultHandler();
                WorkerHandler workerHandler = new WorkerHandler(
                        looper,
                        4,
                        false
                );
                Looper.getMainLooper();
                handler.self = workerHandler;
                mainInstance = handler;
            }
            return mainInstance;
        }
    }

    /**
     * Returns the SheetHost view model scoped to the context, or null when the context is not a
     * ViewModelStoreOwner. The owner's own factory and creation extras are used when it offers
     * them; otherwise a default factory and empty extras are used. The key matches
     * ViewModelProvider's default key for the class, so callers using the default get for
     * SheetHost on the same owner share this instance.
     */
    public static SheetHost getViewModel(Context context) {
        SheetHost viewModel = null;
        if (context instanceof ViewModelStoreOwner) {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) context;

            ViewModelStore viewModelStore = owner.getViewModelStore();

            ViewModelProvider.Factory factory;
            if (context instanceof HasDefaultViewModelProviderFactory) {
                factory = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
            } else {
                factory = DefaultModelFactory.INSTANCE;
            }

            CreationExtras defaultCreationExtras;
            if (context instanceof HasDefaultViewModelProviderFactory) {
                defaultCreationExtras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
            } else {
                defaultCreationExtras = CreationExtras.Empty.INSTANCE;
            }

            ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, defaultCreationExtras);
            KClass viewModelClass = KClassFactory.factory.kotlinClass(SheetHost.class);

            String canonicalName = viewModelClass.getQualifiedName();
            if (canonicalName != null) {
                viewModel = (SheetHost) provider.get(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
            } else {
                // A class without a qualified name cannot form the key; the failure is reported
                // and viewModel stays null.
                Failures.fail("Local and anonymous classes can not be ViewModels");
            }
        }
        return viewModel;
    }

    /**
     * Leaves self null, which only suits methods that never read it, such as createPickerIntent
     * and findCached. getHandlerInstance sets self right after construction.
     */
    public PickerResultHandler() {

    }

    // The variant id selects the backing store.
    public PickerResultHandler(int variant) {
        // Any id other than 5, 13 or 20 falls back to an empty HashSet, so an unknown id never
        // fails. 13 gives a ConcurrentHashMap with initial capacity 16.
        switch (variant) {
            case 5:
                this.self = new AtomicBoolean(false);
                return;
            case 13:
                this.self = new ConcurrentHashMap<>(16);
                return;
            case 20:
                this.self = new LinkedHashMap<>();
                return;
            default:
                this.self = new HashSet<>();
                return;
        }
    }

    /**
     * Stores the given object as self for the callback roles that cast it back to their own target
     * type.
     */
    public PickerResultHandler(Object unused) {
        this.self = unused;
    }

    /**
     * Prepares for startBiometricAuth: stores the activity's FragmentManager as self. It also
     * hands the executor and callback to the SheetHost that getViewModel returns for this
     * activity.
     */
    public PickerResultHandler(FragmentActivity activity, Executor executor, AuthenticationListener callback) {
        // Rejects a null executor before any state is set. If Failures.fail returns, throw null
        // raises a NullPointerException, so construction still stops.
        if (executor == null) {
            Failures.fail("Executor must not be null.");
            throw null;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        SheetHost viewModel = getViewModel(activity);

        this.self = fragmentManager;
        // A context that is not a ViewModelStoreOwner yields no view model, and the executor and
        // callback are then not stored.
        if (viewModel != null) {
            viewModel.executor = executor;
            viewModel.callback = callback;
        }
    }

    /**
     * Hands the callable to TaskExecutor.INSTANCE wrapped in a CallableRunner that is given the
     * completion source. It returns that source's Task at once, without waiting for the callable.
     */
    public static Task runAsTask(Callable callable) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        CallableRunner runner = new CallableRunner(
                callable,
                false,
                taskCompletionSource,
                4
        );
        TaskExecutor.INSTANCE.execute(runner);
        return taskCompletionSource.getTask();
    }

    /**
     * Always reports a cache miss.
     */
    @Override
    public CachedImage findCached(ImageKey key) {
        return null;
    }

    @Override
    public void onStateChanged(int i) {

    }

    @Override
    public void onSelected(int i) {

    }

    /**
     * Forwards the loaded bitmap, plus details computed from it, to the BitmapReadyTarget held in
     * self.
     */
    @Override
    public void onBitmapLoaded(final ImageKey key, Bitmap bitmap, Map map) {
        BitmapReadyTarget target = (BitmapReadyTarget) this.self;
        target.onBitmapReady(key, bitmap, map, BitmapDetails.of(bitmap));
    }

    /**
     * Turns a task cancellation into a ScanException error on the ResultSink in self, so it
     * surfaces as an error rather than a cancellation.
     */
    @Override
    public void onCanceled() {
        ResultSink sink = (ResultSink) this.self;
        sink.setError(new ScanException("Barcode scanning was cancelled", null));
    }

    /**
     * Shows a biometric prompt or falls back to device-credential confirmation, using the
     * FragmentManager in self. It reuses or adds a fragment under a fixed tag, then fills the
     * fragment's view model with the settings, crypto object and negative text. Finally it shows
     * the prompt, possibly after 600 ms, or launches credential confirmation. It logs and returns
     * early when state is saved, the fragment has no context or the view model is missing.
     */
    public void startBiometricAuth(PromptSettings promptFields, CryptoWrapper frameworkCryptoObject) {
        if (this.self != null) {
            // A fragment transaction after onSaveInstanceState would lose state, so the request is
            // refused instead.
            if (((FragmentManager) this.self).isStateSaved()) {
                Log.e(
                        "BiometricPromptCompat",
                        "Unable to start authentication. Called after onSaveInstanceState()."
                );
                return;
            }

            AuthFragment biometricFragment =
                    (AuthFragment) ((FragmentManager) this.self).findFragmentByTag("androidx.biometric.BiometricFragment");

            // An existing fragment with the tag is reused, so repeated calls share one fragment. A
            // new one is committed and executePendingTransactions attaches it at once, before the
            // code below reads it.
            if (biometricFragment == null) {
                biometricFragment = new AuthFragment();
                FragmentTransaction transaction = ((FragmentManager) this.self).beginTransaction();

                transaction.add(biometricFragment, "androidx.biometric.BiometricFragment");
                transaction.commitAllowingStateLoss();
                ((FragmentManager) this.self).executePendingTransactions();
            }

            PromptInjector fragmentPresenter = biometricFragment.injector;
            Context context = biometricFragment.getActivity();
            if (context == null) {
                context = biometricFragment.getContext();
            }

            if (context == null) {
                Log.e(
                        "BiometricFragment",
                        "Not launching prompt. Client context was null."
                );
                return;
            }

            SheetHost viewModel = biometricFragment.viewModel();
            if (viewModel == null) {
                Log.e("BiometricFragment", "Not launching prompt. View model was null.");
                return;
            }

            viewModel.promptSettings = promptFields;
            int authenticators = promptFields.authenticators;
            // Zero means no authenticators were set; the default is 15 with a crypto object and
            // 255 without one.
            if (authenticators == 0) {
                if (frameworkCryptoObject != null) {
                    authenticators = 15;
                } else {
                    authenticators = 255;
                }
            }

            int sdkInt = Build.VERSION.SDK_INT;
            // Below Android 11 (R), a request with authenticators 15 and no crypto object gets one
            // from CryptoObjects.create(); otherwise the caller's object, possibly null, is used.
            if (sdkInt < Build.VERSION_CODES.R && authenticators == 15 &&
                    frameworkCryptoObject == null) {
                viewModel.cryptoWrapper = CryptoObjects.create();
            } else {
                viewModel.cryptoWrapper = frameworkCryptoObject;
            }

            // The fragment's managesCredentialButton result picks the negative text: the
            // confirm-device-credential string when true, null otherwise.
            if (biometricFragment.managesCredentialButton()) {
                viewModel.negativeText = biometricFragment.getString(R.string.confirm_device_credential_password);
            } else {
                viewModel.negativeText = null;
            }

            Context appContext = biometricFragment.getContext();
            // Only on Android 10 (Q): with no fingerprint, face or iris support, the prompt is
            // skipped. awaitingResult is set first and credential confirmation is launched
            // directly.
            if (sdkInt == Build.VERSION_CODES.Q) {
                fragmentPresenter.getClass();
                if (!(FingerprintSupport.isPresent(appContext) || sdkInt >= Build.VERSION_CODES.Q &&
                        appContext != null && appContext.getPackageManager() != null &&
                        HardwareFeatures.hasFace(appContext.getPackageManager())
                ) && !(sdkInt >= Build.VERSION_CODES.Q && appContext != null &&
                        appContext.getPackageManager() != null &&
                        HardwareFeatures.hasIris(appContext.getPackageManager())
                )) {
                    viewModel.awaitingResult = true;
                    biometricFragment.launchCredentialConfirmation();
                    return;
                }
            }

            // The prompt is shown when the fragment does not manage the credential button, or when
            // canAuthenticate(255) returns 0. Otherwise control falls through to credential
            // confirmation.
            if (!biometricFragment.managesCredentialButton() ||
                    new AuthManager(new AuthManagerInjector(appContext, 0)).canAuthenticate(255) ==
                            0) {
                // delayingPrompt posts showPrompt through the injector's handler 600 ms later
                // instead of showing it at once.
                if (viewModel.delayingPrompt) {
                    ((Handler) fragmentPresenter.handler).postDelayed(
                            new ShowPromptTask(biometricFragment),
                            600L
                    );
                    return;
                } else {
                    biometricFragment.showPrompt();
                    return;
                }
            }

            viewModel.awaitingResult = true;
            biometricFragment.launchCredentialConfirmation();
        } else {
            Log.e(
                    "BiometricPromptCompat",
                    "Unable to start authentication. Client fragment manager was null."
            );
        }
    }

    /**
     * Only casts self and calls getClass, so this throws when self is null or not a ResourceHolder
     * and does nothing else.
     */
    public void releaseResources() {
        ((ResourceHolder) this.self).getClass();
    }

    /**
     * Looks up the provider registered for the class in the map held in self; the value is cast
     * without a check.
     */
    public ComponentProvider getProvider(Class cls) {
        ComponentProvider provider = (ComponentProvider) ((Map) this.self).get(cls);
        return provider;
    }

    /**
     * True only when i lies in 0..size-1 of the ItemList in self and the entry there is non-null.
     * A negative i returns false before self is read. With three items, hasItemAt(3) is false.
     */
    public boolean hasItemAt(int i) {
        if (i >= 0) {
            ItemList items = (ItemList) this.self;
            if (i < items.items.size()) {
                ItemEntry element = (ItemEntry) items.items.get(i);
                return element != null;
            }
        }
        return false;
    }

    /**
     * Resumes the ResumableTask in self with a failure, wrapping a new Throwable that carries the
     * given message.
     */
    public void failWith(String s) {
        ResumableTask continuation = (ResumableTask) this.self;
        EmptyMarker resume = Outcome.companion;
        Throwable th = new Throwable(s);
        continuation.resumeWith(new ExceptionWrapper(th));
    }

    /**
     * Registers the function's name in the FunctionRegistry held in self, with two argument types
     * in order: a ComposeFunctionHolder of ComposableScope, then an Int. It returns a handle
     * carrying the name. Each type is taken from ArgumentTypeCache when present; otherwise a
     * TypedConverter is built. If building throws, a lazily resolved type is used instead. Types
     * built on a miss serve only this call; nothing here adds them to the cache.
     */
    public Object registerFunction(NamedFunction function) {
        function.getClass();
        FunctionRegistry registry = (FunctionRegistry) this.self;
        String name = function.getName();
        Pair key = new Pair(KClassFactory.factory.kotlinClass(ComposeFunctionHolder.class), Boolean.FALSE);
        Object execute = ArgumentTypeCache.cache.get(key);
        if (execute == null) {
            Object tryRefine;
            try {
                EmptyMarker emptyMarker = Outcome.companion;
                KTypeWrapper complexType = KTypeProvider.create(
                        TypeReferences.typeOf(
                                ComposeFunctionHolder.class,
                                false,
                                Arrays.asList(new TypeArgument[]{TypeReferences.simple(ComposableScope.class, false, null)})
                        )
                );
                ConverterLambdas getConverter = ConverterLambdas.composeHolder;
                tryRefine = new TypedConverter(complexType, getConverter);
            } catch (Throwable th) {
                EmptyMarker emptyMarker = Outcome.companion;
                tryRefine = new ExceptionWrapper(th);
            }
            // Any exception while building the converter was captured as an ExceptionWrapper;
            // turning it into null sends control to the lazy fallback instead of propagating the
            // error.
            if (tryRefine instanceof ExceptionWrapper) {
                tryRefine = null;
            }
            TypedConverter typedConverter = (TypedConverter) tryRefine;
            if (typedConverter == null) {
                KTypeProjection.Companion kTypeProjection = KTypeProjection.Companion;
                KType cclass2 = KClassFactory.typeOf(ComposableScope.class);
                kTypeProjection.getClass();
                // The fallback builds the holder type through Kotlin reflection, with
                // ComposableScope as its invariant type argument.
                typedConverter = TypeFactory.lazyOf(
                        KClassFactory.genericTypeOf(ComposeFunctionHolder.class, kTypeProjection.invariant(cclass2))
                );
            }
            execute = new ArgumentType(null, typedConverter);
        }
        Pair key2 = new Pair(KClassFactory.factory.kotlinClass(Integer.class), Boolean.FALSE);
        Object typedConverter2 = ArgumentTypeCache.cache.get(key2);
        if (typedConverter2 == null) {
            Object tryRefine = null;
            try {
                EmptyMarker emptyMarker = Outcome.companion;
                KTypeWrapper complexType = KTypeProvider.create(TypeReferences.intType);
                IntConverter getConverter = IntConverter.INSTANCE;
                tryRefine = new TypedConverter(complexType, getConverter);
            } catch (Throwable th) {
                EmptyMarker emptyMarker = Outcome.companion;
                tryRefine = new ExceptionWrapper(th);
            }
            if (tryRefine instanceof ExceptionWrapper) {
                tryRefine = null;
            }
            TypedConverter typedConverter = (TypedConverter) tryRefine;
            // Same fallback as above, for the plain int type.
            if (typedConverter == null) {
                KType cclass = KClassFactory.typeOf(int.class);
                typedConverter = TypeFactory.lazyOf(cclass);
            }
            typedConverter2 = new ArgumentType(null, typedConverter);
        }
        registry.register(
                name,
                new ArgumentType[]{
                        (ArgumentType) execute,
                        (ArgumentType) typedConverter2
                }
        );
        return new FunctionHandle(function.getName());
    }

    @Override
    public void onCleared(int i) {

    }

    @Override
    public void onProgress(int i, float f) {

    }

    /**
     * Lazily creates the DrawableMetrics on the AnimatedFactoryV2Impl in self and stores it there,
     * so every backend from that factory shares one instance. It then builds a backend for the
     * image, bounds and the factory's downscale flag.
     */
    @Override
    public AnimatedBackend createAnimatedResult(AnimatedImageData imageData, Rect rect) {
        AnimatedFactoryV2Impl factory = (AnimatedFactoryV2Impl) this.self;
        DrawableMetrics metrics = factory.mAnimatedDrawableUtil;
        if (metrics == null) {
            metrics = new DrawableMetrics(10);
            factory.mAnimatedDrawableUtil = metrics;
        }

        return new AnimatedBackend(metrics, imageData, rect, factory.mDownscaleFrameToDrawableDimensions);
    }

    /**
     * refresh(false) runs only when applyTypeface reports true; otherwise the loaded typeface
     * causes no refresh.
     */
    @Override
    public void onTypefaceLoaded(Typeface typeface) {
        TypefaceHelper helper = (TypefaceHelper) this.self;

        if (helper.applyTypeface(typeface)) {
            helper.refresh(false);
        }
    }
}
