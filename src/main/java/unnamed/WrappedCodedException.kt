/*
 * Exception that passes its message and cause straight to CodedException.
 */
package unnamed

import expo.modules.kotlin.exception.CodedException

class WrappedCodedException(message: String?, cause: Throwable?) : CodedException(message, cause)
