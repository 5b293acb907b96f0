/*
 * CodedException subclass passing a message and optional cause straight to its parent.
 */
package unnamed

import expo.modules.kotlin.exception.CodedException

class WrappedCodedException3(
  message: String,
  cause: Throwable?
) : CodedException(message, cause)
