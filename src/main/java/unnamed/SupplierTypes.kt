package unnamed

import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

// What the bodies of CaseSupplier, IndexedSupplier and DefaultValueProvider name. No code of this
// repository creates those bodies but SQLiteDatabase's session lookup, so the rest only hold what
// they are given.

// CaseSupplier

/** The view CaseSupplier kind 2 looks up `setHasChildPressedStateDelay` on; it has none. */
class PressStateView

/** View model initializers by class, as lifecycle-viewmodel's factory builder collects them. */
class TypedFactoryBuilder(capacity: Int) {
    private val initializers = LinkedHashMap<KClass<*>, TypedInitializer>(capacity)

    fun register(type: KClass<*>, initializer: TypedInitializer) {
        initializers[type] = initializer
    }

    fun build(): Map<KClass<*>, TypedInitializer> = initializers.toMap()
}

/** A view model initializer lambda; its body is not in this repository. */
class TypedInitializer(val kind: Int)

/** The view model CaseSupplier kind 4 registers an initializer for. */
class ManagedModel : ViewModel()

/** Composition locals, by how they are provided; CaseSupplier's kinds read them. */
class StaticLocal
class DynamicLocal
class PreferenceLocal

object NullDefaultLocals { @JvmField val LOCAL = StaticLocal() }
object NullableProviderLocals { @JvmField val LOCAL = DynamicLocal() }
object OptionalProviderLocals { @JvmField val LOCAL = DynamicLocal() }
object PreferenceLocals { @JvmField val LOCAL = PreferenceLocal() }

object FlagDefaults { const val VALUE = 0 }
object DispatcherValues { @JvmField val FALLBACK = Any() }

/** An animated value (Compose's Animatable), its converter and visibility threshold. */
class AnimatedValue(val value: Any?, val converter: Any?, val visibilityThreshold: Any?, val flags: Int)
class AnimationHolder(val animatable: AnimatedValue)
object ValueConverters { @JvmField val FLOAT = Any() }

object EmptyHolder
class MapHolder(val map: MutableMap<Any?, Any?>)
class WrappedValue(val value: Int)

// IndexedSupplier

/** The fixes holder whose alias set IndexedSupplier case 11 reads. */
class BackportedFixesHolder

/** The shared states whose classes IndexedSupplier cases 0, 2, 12 and 26 load. */
class SharedState private constructor(val name: String) {
    companion object {
        @JvmField val HOLDER = SharedState("holder")
        @JvmField val REGISTRY = SharedState("registry")
        @JvmField val STORE = SharedState("store")
        @JvmField val CACHE = SharedState("cache")
    }
}

class ValueWrapper private constructor(val value: Any?) {
    companion object {
        @JvmStatic fun wrap(value: Any?) = ValueWrapper(value)
    }
}

class KeyValueSerializer(val keySerializer: Any, val valueSerializer: Any, val kind: Int)
object KeySerializer
object ValueSerializer
object DefaultMarker
object NoOpValue
class LongBox(@JvmField var value: Long)
class BlankEntry

/** A view model factory that makes a model with its no-argument constructor. */
class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
}

/** A length in density-independent pixels. */
data class Dimension(val value: Float)

// DefaultValueProvider

/** A text style: size and line height in sp, and its font. */
data class TextStyle(val fontSize: Float, val lineHeight: Float, val fontFamily: FontStyle)

enum class FontStyle { heavy, strong, regular }

data class TypeScale(
    val h1: TextStyle,
    val h2: TextStyle,
    val paragraphPrimary: TextStyle,
    val paragraphSecondary: TextStyle,
    val paragraphAccent: TextStyle,
    val captionPrimary: TextStyle,
    val captionSecondary: TextStyle,
)

class DefaultFontFamily private constructor() {
    companion object { val instance = DefaultFontFamily() }
}

class FallbackFontFamily private constructor() {
    companion object { val instance = FallbackFontFamily() }
}

object DefaultColors { val defaults: Map<String, Long> = emptyMap() }

object SurfaceCombinationUtils {
    /** Adds [config] to [combination], lists it, and starts the next combination. */
    fun appendAndNext(
        combination: SurfaceCombination,
        config: SurfaceConfig,
        list: MutableList<SurfaceCombination>,
        listed: SurfaceCombination,
    ): SurfaceCombination {
        combination.addSurfaceConfig(config)
        list.add(listed)
        return SurfaceCombination()
    }
}

object SurfaceCombinationPresets {
    /** The combination of a PRIV surface of each size. */
    fun forSizes(first: SurfaceConfig.ConfigSize, second: SurfaceConfig.ConfigSize): List<SurfaceCombination> {
        val combination = SurfaceCombination()
        combination.addSurfaceConfig(SurfaceConfig.create(SurfaceConfig.ConfigType.PRIV, first))
        combination.addSurfaceConfig(SurfaceConfig.create(SurfaceConfig.ConfigType.PRIV, second))
        return listOf(combination)
    }
}
