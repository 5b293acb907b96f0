package unnamed

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tasks.TaskCompletionSource
import expo.modules.kotlin.AppContext
import java.io.Serializable
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlin.reflect.KClass
import kotlin.reflect.KType

// The roles PickerResultHandler plays and the types its bodies take and build.

// ── Activity result contract (Expo) ─────────────────────────────────────────────────────────────
/** Where a contract is launched from: the modules' host. */
interface ContractHost

/** An activity result contract as Expo's host runs it: the intent for an input, then its result. */
interface ResultContract {
    fun createPickerIntent(host: ContractHost, input: Serializable): Intent

    fun parsePickerResult(input: Serializable, resultCode: Int, data: Intent?): Any?
}

/** A module, through which a contract reaches the host's React context. */
interface ModuleDefinitionProvider {
    val appContext: AppContext
}

// ── Other callbacks ─────────────────────────────────────────────────────────────────────────────
/** What a profile installation reports. */
interface InstallResultCallback {
    fun logDiagnostic()

    fun onInstallResult(resultCode: Int, exception: Any?)
}

interface ImageKey
interface CachedImage
interface AnimatedImageData

interface ImageCacheListener {
    fun findCached(key: ImageKey): CachedImage?

    fun onBitmapLoaded(key: ImageKey, bitmap: Bitmap, map: Map<*, *>)
}

/** Size of a decoded bitmap. */
class BitmapDetails(@JvmField val width: Int, @JvmField val height: Int, @JvmField val byteCount: Int) {
    companion object {
        @JvmStatic fun of(bitmap: Bitmap) = BitmapDetails(bitmap.width, bitmap.height, bitmap.byteCount)
    }
}

interface BitmapReadyTarget {
    fun onBitmapReady(key: ImageKey, bitmap: Bitmap, map: Map<*, *>, details: BitmapDetails)
}

interface StateListener {
    fun onStateChanged(state: Int)

    fun onSelected(i: Int)

    fun onCleared(i: Int)

    fun onProgress(i: Int, progress: Float)
}

/** The helper an animated drawable's frames are measured with; [kind] picks its variant. */
class DrawableMetrics(@JvmField val kind: Int)

class AnimatedBackend(
    @JvmField val metrics: DrawableMetrics,
    @JvmField val image: AnimatedImageData,
    @JvmField val bounds: Rect?,
    @JvmField val downscaleFrameToDrawableDimensions: Boolean,
)

interface AnimatedBackendFactory {
    fun createAnimatedResult(imageData: AnimatedImageData, rect: Rect): AnimatedBackend
}

interface TypefaceHelper {
    /** Whether the loaded font changed what is shown. */
    fun applyTypeface(typeface: Typeface): Boolean

    fun refresh(force: Boolean)
}

interface TypefaceCallback {
    fun onTypefaceLoaded(typeface: Typeface)
}

interface ResultSink {
    fun setError(e: Exception)
}

class ScanException(message: String, cause: Throwable?) : Exception(message, cause)

interface ComponentProvider { fun get(): Any? }
interface ItemEntry

interface ResumableTask {
    fun resumeWith(result: Any?)
}

// ── Tasks on the ML thread ──────────────────────────────────────────────────────────────────────
/** The handler of the shared "MLHandler" thread. */
class WorkerHandler(looper: Looper, @JvmField val kind: Int, @JvmField val async: Boolean) : Handler(looper)

/** Runs tasks on the "MLHandler" thread. */
object TaskExecutor : Executor {
    override fun execute(command: Runnable) {
        (PickerResultHandler.getHandlerInstance().self as Handler).post(command)
    }
}

/** Completes [source] with what [callable] returns or throws; [flag] and [kind] as the app builds it. */
class CallableRunner(
    private val callable: Callable<*>,
    @JvmField val flag: Boolean,
    private val source: TaskCompletionSource<Any?>,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        try {
            source.setResult(callable.call())
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}

// ── Biometric prompt ────────────────────────────────────────────────────────────────────────────
/** Told when authentication ends without success. */
interface AuthenticationListener {
    fun onAuthenticationError(errorCode: Int, errString: CharSequence)
}

class PromptSettings {
    /** BiometricManager.Authenticators bits; 0 leaves the choice to the prompt. */
    @JvmField var authenticators = 0
}

/** A crypto object for the prompt; none is made from a keystore key here. */
class CryptoWrapper

object CryptoObjects {
    @JvmStatic fun create() = CryptoWrapper()
}

/** Makes a view model with its no-argument constructor, where the owner has no factory of its own. */
object DefaultModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
}

/** The prompt's state, kept in the activity's view model store. */
class SheetHost : ViewModel() {
    /** Made on first use. */
    @JvmField var tracker: Tracker? = null
    @JvmField var executor: Executor? = null
    @JvmField var callback: AuthenticationListener? = null
    @JvmField var promptSettings: PromptSettings? = null
    @JvmField var cryptoWrapper: CryptoWrapper? = null
    @JvmField var negativeText: CharSequence? = null
    @JvmField var awaitingResult = false
    @JvmField var delayingPrompt = false
}

class PromptInjector {
    @JvmField val handler = Handler(Looper.getMainLooper())
}

class ShowPromptTask(private val fragment: AuthFragment) : Runnable {
    override fun run() = fragment.showPrompt()
}

object FingerprintSupport {
    @JvmStatic fun isPresent(context: Context?) =
        context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) == true
}

object HardwareFeatures {
    @JvmStatic fun hasFace(packageManager: PackageManager) = packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)

    @JvmStatic fun hasIris(packageManager: PackageManager) = packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS)
}

class AuthManagerInjector(@JvmField val context: Context?, @JvmField val kind: Int)

/** Whether the device can authenticate with the given authenticators (0 when it can). */
class AuthManager(private val injector: AuthManagerInjector) {
    fun canAuthenticate(authenticators: Int): Int {
        val manager = injector.context?.getSystemService(BiometricManager::class.java)
            ?: return BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
        return if (Build.VERSION.SDK_INT >= 30) manager.canAuthenticate(authenticators) else manager.canAuthenticate()
    }
}

/** The prompt's fragment. No biometric sensor is driven here: the prompt reports none. */
class AuthFragment : Fragment() {
    @JvmField val injector = PromptInjector()

    fun viewModel(): SheetHost? = PickerResultHandler.getViewModel(activity)

    /** Below API 30 the fragment shows the device-credential button itself. */
    fun managesCredentialButton() = Build.VERSION.SDK_INT < 30 &&
        (viewModel()?.promptSettings?.authenticators ?: 0) and BiometricManager.Authenticators.DEVICE_CREDENTIAL != 0

    fun showPrompt() {
        viewModel()?.callback?.onAuthenticationError(BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE, "No biometric hardware")
    }

    /** Opens the device's PIN, pattern or password screen. */
    fun launchCredentialConfirmation() {
        val keyguard = requireContext().getSystemService(KeyguardManager::class.java)
        val intent = keyguard?.createConfirmDeviceCredentialIntent(null, viewModel()?.negativeText)
        if (intent != null) requireActivity().startActivityForResult(intent, 1)
    }
}

// ── Function registration (Expo Compose views) ──────────────────────────────────────────────────
interface NamedFunction {
    fun getName(): String
}

class ArgumentType(@JvmField val converterProvider: Any?, @JvmField val converter: TypedConverter)

interface FunctionRegistry {
    fun register(name: String, types: Array<ArgumentType>)
}

class FunctionHandle(@JvmField val name: String)

/** Argument types already built, by class and nullability. */
object ArgumentTypeCache {
    @JvmField val cache = ConcurrentHashMap<Any, Any>()
}

class KTypeWrapper(@JvmField val type: TypeProvider)

object KTypeProvider {
    @JvmStatic fun create(type: TypeProvider) = KTypeWrapper(type)
}

/**
 * What a Compose view function's content lambda receives: the layout scope it runs in (a row's),
 * the host, the enclosing scope, and the view's children, composed in a scope given them.
 */
open class ComposableScope @JvmOverloads constructor(
    @JvmField val layoutScope: Any? = null,
    @JvmField val context: AppContext? = null,
    @JvmField val parentScope: ComposableScope? = null,
    @JvmField val children: ((ComposableScope, UiComposer, Int) -> Unit)? = null,
)

/** Converts a JS function value into a ComposeFunctionHolder. */
class ConverterLambdas private constructor() {
    companion object {
        @JvmField val composeHolder = ConverterLambdas()
    }
}

object IntConverter

object TypeFactory {
    /** The converter of [type]'s class, for when its argument types can't be built at once. */
    @JvmStatic fun lazyOf(type: KType) = TypedConverter((type.classifier as KClass<*>).java)
}

/** A marker value that stands for no value. */
open class EmptyMarker
