package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** The wrapper's preferences store with its scope, made once a process by [WrapperPrefsStoreHolder]. */
class WrapperPrefsStore(
    @JvmField val dataStore: PrefsDataStore,
    @JvmField val scope: StoreScope,
    @JvmField val migrations: StoreMigrations,
) {
    companion object {
        @JvmField @Volatile var instance: WrapperPrefsStore? = null
        @JvmField val holder = WrapperPrefsStoreHolder()
        @JvmField val dataStoreDelegate = PrefsStoreDelegate()
    }
}

/** A preferences data store kept in its file under the app's datastore folder. */
class PrefsDataStore(@JvmField val file: File)

/** The data store a property names: one a process, in `datastore/<property>.preferences_pb`. */
class PrefsStoreDelegate {
    @Volatile private var store: PrefsDataStore? = null

    fun getValue(context: Context, property: DelegatedProperty): PrefsDataStore = store ?: synchronized(this) {
        store ?: PrefsDataStore(File(context.applicationContext.filesDir, "datastore/${property.name}.preferences_pb")).also { store = it }
    }
}

/** A delegated property, known by its name. */
interface DelegatedProperty {
    val name: String
}

/** A reference to a property of [owner], with its JVM [signature]. */
class DelegateReference(override val name: String, val signature: String, val owner: Class<*>) : DelegatedProperty

/** Without full reflection a property reference stands for itself. */
object ReflectSupport {
    fun property(reference: DelegateReference): DelegatedProperty = reference
}

/** A job whose children fail alone. */
interface JobHandle : CompletableJob

object JobFactory {
    @JvmStatic fun supervisorJob(): JobHandle = object : JobHandle, CompletableJob by SupervisorJob() {}
}

/** A shared dispatcher. */
class DispatcherRef(@JvmField val dispatcher: CoroutineDispatcher)

object SharedDispatchers {
    @JvmField val DEFAULT = DispatcherRef(Dispatchers.Default)
}

/** A store's coroutine scope. */
interface StoreScope : CoroutineScope

object ScopeFactory {
    @JvmStatic fun create(context: CoroutineContext): StoreScope = object : StoreScope {
        override val coroutineContext = context
    }
}

/** A scope's name, for debugging. */
class ScopeName(@JvmField val name: String) : AbstractCoroutineContextElement(ScopeName) {
    companion object Key : CoroutineContext.Key<ScopeName>

    override fun toString() = "ScopeName($name)"
}

/** How preferences are written: the default serializer. */
interface SerializerRef

object DefaultSerializers : SerializerRef

/** The migrations a store runs when first read. */
enum class StoreMigrations { NONE }
