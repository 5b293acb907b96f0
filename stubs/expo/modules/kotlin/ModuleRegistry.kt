// Stand-in for Expo modules core's module registry and holders: it creates the modules a
// provider lists, finds them by name, calls their functions with arguments converted from JS
// values, resolves or rejects the promise, and turns results (records, lists) back into JS values.
package expo.modules.kotlin

import android.os.Looper
import expo.modules.kotlin.exception.ArgumentCastException
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.exception.InvalidArgsNumberException
import expo.modules.kotlin.exception.UnexpectedException
import expo.modules.kotlin.functions.Queues
import expo.modules.kotlin.modules.EventName
import expo.modules.kotlin.modules.FunctionDefinition
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import unnamed.ConverterRegistry
import unnamed.ModuleCatalog
import unnamed.TypedConverter

class ModuleRegistry(private val appContext: AppContext) : Iterable<ModuleHolder> {
  private val holders = LinkedHashMap<String, ModuleHolder>()
  private val eventListeners = mutableListOf<(Module, String, Map<String, Any?>?) -> Unit>()

  fun register(provider: ModuleCatalog) {
    for ((moduleClass, _) in provider.modulesMap) {
      register((moduleClass as Class<*>).getDeclaredConstructor().newInstance() as Module)
    }
  }

  fun register(module: Module) {
    module.attachedContext = appContext
    val holder = ModuleHolder(module, appContext)
    holders[holder.name] = holder
  }

  fun getModuleHolder(name: String): ModuleHolder? = holders[name]

  fun getModule(name: String): Module? = holders[name]?.module

  fun post(event: EventName) = holders.values.forEach { it.post(event) }

  /** JS side of Module.sendEvent: the listener gets each event a module sends. */
  fun addEventListener(listener: (Module, String, Map<String, Any?>?) -> Unit) { eventListeners += listener }

  fun emit(module: Module, name: String, body: Map<String, Any?>?) = eventListeners.forEach { it(module, name, body) }

  override fun iterator(): Iterator<ModuleHolder> = holders.values.iterator()
}

class ModuleHolder(val module: Module, private val appContext: AppContext) {
  val definition = module.definition()
  val name: String get() = definition.name

  /**
   * Calls an async function as JS would: the promise gets the result or the error. A suspending
   * body, and one set to run on the main queue when called from another thread, runs on the
   * host's main queue and settles the promise when it ends.
   */
  fun call(functionName: String, args: List<Any?>, promise: Promise) {
    val result = try {
      val function = function(functionName)
      if (function.queue == Queues.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
        appContext.mainQueue.launch { call(functionName, args, promise) }
        return
      }
      val suspendBody = function.suspendBody
      if (suspendBody != null) {
        val converted = convertArgs(function, args)
        appContext.mainQueue.launch {
          val value = try {
            toJs(suspendBody(converted))
          } catch (e: Throwable) {
            promise.reject(e as? CodedException ?: UnexpectedException(e))
            return@launch
          }
          promise.resolve(value)
        }
        return
      }
      toJs(function.body(convertArgs(function, args)))
    } catch (e: Throwable) {
      promise.reject(e as? CodedException ?: UnexpectedException(e))
      return
    }
    promise.resolve(result)
  }

  private fun function(functionName: String) = definition.functions[functionName]
    ?: throw CodedException("Function '$functionName' doesn't exist in module '$name'")

  /** Calls a function and returns its result converted to a JS value. */
  fun callSync(functionName: String, args: List<Any?>): Any? {
    val function = function(functionName)
    return toJs(function.body(convertArgs(function, args)))
  }

  private fun convertArgs(function: FunctionDefinition, args: List<Any?>): Array<Any?> {
    val types = function.argTypes
    // Missing trailing arguments are allowed only where the parameter is optional.
    val required = types.indexOfLast { !it.isMarkedNullable } + 1
    if (args.size > types.size || args.size < required) throw InvalidArgsNumberException(args.size, types.size)
    val converted = Array(types.size) { i ->
      val value = args.getOrNull(i)
      val type = types[i]
      try {
        if (value == null) {
          if (!type.isMarkedNullable) throw CodedException("Cannot assign null to not nullable type '$type'")
          null
        } else {
          ConverterRegistry.INSTANCE.convert(value, (type.classifier as KClass<*>).javaObjectType, appContext)
        }
      } catch (e: Throwable) {
        throw ArgumentCastException(i, type.toString(), e)
      }
    }
    return converted
  }

  fun post(event: EventName) = definition.listeners[event]?.forEach { it() }

  private fun toJs(value: Any?): Any? = when (value) {
    is Unit -> null
    is Record -> recordToMap(value)
    is List<*> -> value.map(::toJs)
    is Enum<*> -> value.name
    else -> value
  }

  private fun recordToMap(record: Record): Map<String, Any?> {
    val descriptor = TypedConverter(record.javaClass).recordType.introspectionData()
    if (descriptor != null) return descriptor.properties.associate { it.name to toJs(it.get(record)) }
    return generateSequence<Class<*>>(record.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
      .filter { it.isAnnotationPresent(Field::class.java) }.associate { it.isAccessible = true; it.name to toJs(it.get(record)) }
  }
}
