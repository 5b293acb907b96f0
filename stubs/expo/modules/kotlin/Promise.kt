// Stand-in for Expo modules core's Promise: how an async function's result reaches JS.
package expo.modules.kotlin

import expo.modules.kotlin.exception.CodedException

interface Promise {
  fun resolve(value: Any?)

  fun reject(exception: CodedException)

  /** A rejection with its own code. */
  fun reject(code: String, message: String?, cause: Throwable?) {
    val given = code
    reject(object : CodedException(message, cause) { override val code = given })
  }
}
