/*
 * Plain Exception subclass that passes its message and cause through unchanged.
 */
package unnamed

class ChainedException(message: String?, cause: Throwable?) : Exception(message, cause)
