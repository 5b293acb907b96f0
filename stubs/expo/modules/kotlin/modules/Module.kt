// Stand-in for Expo modules core's Module and its definition DSL: a module describes itself as a
// name, functions with typed arguments, events and lifecycle listeners; ModuleHolder calls them.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.functions.Queues
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import unnamed.ModuleDefinitionProvider

/**
 * In Expo modules core, sendEvent hands the event to the JS runtime, but here an event reaches
 * only the listeners added to the app context's registry.
 */
abstract class Module : ModuleDefinitionProvider {
  internal var attachedContext: AppContext? = null

  override val appContext: AppContext
    get() = attachedContext ?: throw IllegalStateException("The module wasn't created! You can't access the app context.")

  abstract fun definition(): ModuleDefinitionData

  /** Sends an event the module declared in Events to its JS listeners. */
  fun sendEvent(name: String, body: Map<String, Any?>? = null) = appContext.registry.emit(this, name, body)
}

/**
 * Expo's EventName also has other lifecycle events, such as module creation, activity results and
 * new intents, but this stub has only these three.
 */
enum class EventName { ACTIVITY_ENTERS_FOREGROUND, ACTIVITY_ENTERS_BACKGROUND, MODULE_DESTROY }

class FunctionDefinition(
  val name: String, val isAsync: Boolean, val argTypes: List<KType>, val body: (Array<Any?>) -> Any?,
  val suspendBody: (suspend (Array<Any?>) -> Any?)? = null
) {
  var queue: Queues? = null

  fun runOnQueue(queue: Queues) = apply { this.queue = queue }
}

class ModuleDefinitionData(
  val name: String,
  val functions: Map<String, FunctionDefinition>,
  val eventNames: List<String>,
  val listeners: Map<EventName, List<() -> Unit>>
)

@Suppress("FunctionName", "UNCHECKED_CAST")
class ModuleDefinitionBuilder(val module: Module) {
  var name: String? = null
  val functions = LinkedHashMap<String, FunctionDefinition>()
  val eventNames = mutableListOf<String>()
  val listeners = LinkedHashMap<EventName, MutableList<() -> Unit>>()

  fun Name(name: String) { this.name = name }

  fun Events(vararg names: String) { eventNames += names }

  fun add(name: String, async: Boolean, types: List<KType>, body: (Array<Any?>) -> Any?) =
    FunctionDefinition(name, async, types, body).also { functions[name] = it }

  @JvmName("AsyncFunctionWithoutArgs")
  fun AsyncFunction(name: String, body: () -> Any?) = add(name, true, emptyList()) { body() }

  /**
   * This builder accepts at most three typed parameters for AsyncFunction and two for Function,
   * and Coroutine accepts exactly one, while Expo's DSL accepts more.
   */
  inline fun <reified P0> AsyncFunction(name: String, crossinline body: (P0) -> Any?) =
    add(name, true, listOf(typeOf<P0>())) { body(it[0] as P0) }

  inline fun <reified P0, reified P1> AsyncFunction(name: String, crossinline body: (P0, P1) -> Any?) =
    add(name, true, listOf(typeOf<P0>(), typeOf<P1>())) { body(it[0] as P0, it[1] as P1) }

  inline fun <reified P0, reified P1, reified P2> AsyncFunction(name: String, crossinline body: (P0, P1, P2) -> Any?) =
    add(name, true, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>())) { body(it[0] as P0, it[1] as P1, it[2] as P2) }

  /** `AsyncFunction(name) Coroutine { ... }`: a function whose body suspends; its promise settles when the body ends. */
  fun AsyncFunction(name: String) = AsyncFunctionBuilder(this, name)

  fun addSuspend(name: String, types: List<KType>, body: suspend (Array<Any?>) -> Any?) {
    functions[name] = FunctionDefinition(name, true, types, { throw IllegalStateException("'$name' suspends") }, body)
  }

  @JvmName("FunctionWithoutArgs")
  fun Function(name: String, body: () -> Any?) = add(name, false, emptyList()) { body() }

  inline fun <reified P0> Function(name: String, crossinline body: (P0) -> Any?) =
    add(name, false, listOf(typeOf<P0>())) { body(it[0] as P0) }

  inline fun <reified P0, reified P1> Function(name: String, crossinline body: (P0, P1) -> Any?) =
    add(name, false, listOf(typeOf<P0>(), typeOf<P1>())) { body(it[0] as P0, it[1] as P1) }

  fun OnActivityEntersForeground(body: () -> Unit) = on(EventName.ACTIVITY_ENTERS_FOREGROUND, body)

  fun OnActivityEntersBackground(body: () -> Unit) = on(EventName.ACTIVITY_ENTERS_BACKGROUND, body)

  fun OnDestroy(body: () -> Unit) = on(EventName.MODULE_DESTROY, body)

  private fun on(event: EventName, body: () -> Unit) { listeners.getOrPut(event) { mutableListOf() } += body }

  fun build() = ModuleDefinitionData(
    requireNotNull(name) { "Module '${module.javaClass}' has no Name" }, functions, eventNames, listeners)
}

@Suppress("FunctionName", "UNCHECKED_CAST")
class AsyncFunctionBuilder(val builder: ModuleDefinitionBuilder, val name: String) {
  inline infix fun <reified P0> Coroutine(crossinline body: suspend (P0) -> Any?) =
    builder.addSuspend(name, listOf(typeOf<P0>())) { body(it[0] as P0) }
}

@Suppress("FunctionName")
fun Module.ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder(this).apply(block).build()
