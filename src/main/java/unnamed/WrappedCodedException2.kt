/*
 * Subclasses CodedException, passing message and cause through unchanged, visible only within this
 * module.
 */
package unnamed

import expo.modules.kotlin.exception.CodedException

internal class WrappedCodedException2(message: String?, cause: Throwable?) : CodedException(message, cause)
