// Stand-in for Expo modules core's CodedException: an exception with a JS error code
// ("ERR_" + the class name in upper snake case, without "Exception") that promises reject with.
package expo.modules.kotlin.exception

open class CodedException(message: String?, cause: Throwable?) : Exception(message, cause) {
  constructor(message: String?) : this(message, null)

  open val code: String
    get() = "ERR_" + javaClass.simpleName.removeSuffix("Exception")
      .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").uppercase()
}

class UnexpectedException(cause: Throwable) : CodedException(cause.message, cause)

class DynamicCastException(type: kotlin.reflect.KClass<*>) :
  CodedException("Unable to cast Dynamic to '$type'", null)

/** The host's argument errors. */
class InvalidArgsNumberException(received: Int, expected: Int) :
  CodedException("Received $received arguments, but $expected was expected", null)

class ArgumentCastException(index: Int, type: String, cause: Throwable?) :
  CodedException("Argument at index '$index' couldn't be cast to type '$type'.", cause)

object Exceptions {
  class ReactContextLost : CodedException("The react context has been lost", null)

  class MissingActivity : CodedException("The current activity is no longer available", null)
}
